/*
 * Holds a renewal result; both strings default to empty when omitted.
 */
package com.lorratro.lorratro.model.dataclass

data class RenewMembershipResponse(
    var success: Boolean,
    var current_period_end: String = "",
    var error_message: String = ""
)
