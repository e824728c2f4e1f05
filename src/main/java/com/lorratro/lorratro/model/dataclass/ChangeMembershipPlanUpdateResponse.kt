/*
 * Success flag plus error text, which defaults to empty when not given.
 */
package com.lorratro.lorratro.model.dataclass

data class ChangeMembershipPlanUpdateResponse(
    var success: Boolean,
    var error: String = ""
) {}
