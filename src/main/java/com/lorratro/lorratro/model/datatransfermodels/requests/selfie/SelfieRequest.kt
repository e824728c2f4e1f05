/*
 * Selfie request with assessments, age group and formatted dimensions as strings; @Parcelize lets
 * it travel inside an Android Bundle.
 */
package com.lorratro.lorratro.model.datatransfermodels.requests.selfie

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfieRequest(
    val uniqueUser: Long?,
    val subjectiveAssessment: String,
    val objectiveAssessment: String,
    val ageGroup: String,
    val dimensionsFormatted: String
) : Parcelable
