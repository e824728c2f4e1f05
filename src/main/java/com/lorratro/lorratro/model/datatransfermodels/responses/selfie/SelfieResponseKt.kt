/*
 * Converts a downloaded SelfieResponse into a Selfie entity with an image path supplied by the
 * caller.
 */
@file:JvmName("SelfieResponseKt")

package com.lorratro.lorratro.model.datatransfermodels.responses.selfie

import com.lorratro.lorratro.model.db.table.Selfie
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Long id becomes a String, and the subjective and objective scores go to userAssesment and
 * imageAnalysisAssesment. Locale.US keeps parsing the same on every device, and parse throws
 * ParseException when createdAt does not match DATE_FORMAT.
 */
fun SelfieResponse.toSelfieEntity(imagePath: String): Selfie = Selfie(
    id = id.toString(),
    imagePath = imagePath,
    lorratroAssesment = lorratroAssessment,
    userAssesment = subjectiveAssessment,
    imageAnalysisAssesment = objectiveAssessment,
    createdAt = SimpleDateFormat(
        SelfieResponse.DATE_FORMAT,
        Locale.US
    ).parse(createdAt) ?: Date()
)
