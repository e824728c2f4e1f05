/*
 * Gson shape of one selfie record, whose created_at stays a raw string until toSelfieEntity parses
 * it with DATE_FORMAT.
 */
package com.lorratro.lorratro.model.datatransfermodels.responses.selfie

import com.google.gson.annotations.SerializedName

data class SelfieResponse(
    val id: Long,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("subjective_assesment") val subjectiveAssessment: Int,
    @SerializedName("objective_assesment") val objectiveAssessment: Int,
    @SerializedName("lorratro_assesment") val lorratroAssessment: Double,
    @SerializedName("created_at") val createdAt: String,
) {
    companion object {
        /**
         * Pattern that createdAt must match, with a literal hyphen before the 24-hour HH field.
         */
        const val DATE_FORMAT = "yyyy-MM-dd-HH:mm:ss"
    }
}
