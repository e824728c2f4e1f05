/*
 * Describes a plan's monthly price, description and duration, with an optional two-month price
 * that defaults to empty.
 */
package com.lorratro.lorratro.model.dataclass

data class Supply(
        var monthlyPrice: String,
        var description: String,
        var duration: String,
        var twoMonthsPrice: String = ""
) {
    /**
     * Lists all four fields, each in single quotes.
     */
    override fun toString(): String {
        return "Supply(monthlyPrice='$monthlyPrice', description='$description', duration='$duration', twoMonthsPrice='$twoMonthsPrice')"
    }
}
