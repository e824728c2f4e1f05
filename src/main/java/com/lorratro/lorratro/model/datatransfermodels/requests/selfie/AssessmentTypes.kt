/*
 * Seven assessment grades, each pairing a number from 1, severe, to 7, clear skin, with its text.
 */
package com.lorratro.lorratro.model.datatransfermodels.requests.selfie

enum class AssessmentTypes(val value: Int, val text: String) {
    SEVERE(1, "severe"),
    MODERATE_TO_SERVER(2, "moderate to severe"),
    MODERATE(3, "moderate"),
    MILD_TO_MODERATE(4, "mild to moderate"),
    MILD(5, "mild"),
    NONE_TO_VERY_MILD(6, "none to very mild"),
    CLEAR_SKIN(7, "clear skin")
}
