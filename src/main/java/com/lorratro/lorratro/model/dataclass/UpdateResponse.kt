/*
 * Reports whether an update succeeded, with an error message that defaults to empty.
 */
package com.lorratro.lorratro.model.dataclass

data class UpdateResponse(
        var success: Boolean,
        var error_message: String = ""
)
