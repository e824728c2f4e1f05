/*
 * Gson fills these fields from the JSON keys success and content, the latter as a ProgressCard.
 */
package com.lorratro.lorratro.model.dataclass

import com.google.gson.annotations.SerializedName

class LikeResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("content")
    val content: ProgressCard
)
