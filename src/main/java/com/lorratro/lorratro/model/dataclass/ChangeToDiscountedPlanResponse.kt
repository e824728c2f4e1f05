/*
 * Success flag plus error_message, which defaults to empty when not given.
 */
package com.lorratro.lorratro.model.dataclass

data class ChangeToDiscountedPlanResponse(
    var success: Boolean,
    var error_message: String = ""
) {}
