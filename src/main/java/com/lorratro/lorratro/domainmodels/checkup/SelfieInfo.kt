/*
 * Holds one selfie bitmap with its assessment scores, dryness and redness severities, optional
 * check-in answers and notes; every field except the bitmap has a default.
 */
package com.lorratro.lorratro.domainmodels.checkup

import android.graphics.Bitmap

/**
 * userAssesment, followedRoutine and onPeriod default to null rather than a value, so an
 * unanswered question can be told apart from an answer.
 */
data class SelfieInfo(
        val bitmap: Bitmap,
        val lorratroAssesment: Double = 0.0,
        val userAssesment: Int? = null,
        val imageAnalysisAssesment: Int = 0,
        val drynessSeverity: Int = 0,
        val rednessSeverity: Int = 0,
        val followedRoutine: Boolean? = null,
        val onPeriod: Boolean? = null,
        val notes: String = ""
)
