/*
 * Holds a single success flag, with no field for error details.
 */
package com.lorratro.lorratro.model.dataclass

data class ChangeToMilderTreatmentResponse(
    var success: Boolean
) {}
