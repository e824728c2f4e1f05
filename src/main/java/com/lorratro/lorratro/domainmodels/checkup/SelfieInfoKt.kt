/*
 * Converts an in-memory SelfieInfo into a Selfie database row, pairing it with a caller-supplied
 * id and image path.
 */
@file:JvmName("SelfieInfoKt")

package com.lorratro.lorratro.domainmodels.checkup

import com.lorratro.lorratro.model.db.table.Selfie

/**
 * The bitmap is not copied; only imagePath is stored. A null userAssesment becomes 0, and the
 * other fields copy across unchanged.
 */
fun SelfieInfo.toSelfieEntity(selfieId: String, imagePath: String): Selfie {
    return Selfie(
            id = selfieId,
            imagePath = imagePath,
            lorratroAssesment = lorratroAssesment,
            userAssesment = userAssesment ?: 0,
            imageAnalysisAssesment = imageAnalysisAssesment,
            drynessSeverity = drynessSeverity,
            rednessSeverity = rednessSeverity,
            followedRoutine = followedRoutine,
            onPeriod = onPeriod,
            notes = notes)
}
