/*
 * Describes one shipment where only contents is non-null; toString quotes contents and prints
 * absent nullable fields as null.
 */
package com.lorratro.lorratro.model.dataclass

class Shipment(
    val contents: String,
    val shipping_date: String?,
    val tracking_code: String?,
    val tracking_url: String?,
) {
    override fun toString(): String {
        return "Shipment(contents='$contents', shipping_date=$shipping_date, tracking_code=$tracking_code, tracking_url=$tracking_url)"
    }
}
