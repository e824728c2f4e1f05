/*
 * Describes one progress card, with Gson SerializedName annotations binding each snake_case JSON
 * key to its Kotlin property name.
 */
package com.lorratro.lorratro.model.dataclass

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default except createdAt and updatedAt, which callers must always pass;
 * selfie2 alone is nullable. The did_star key maps to hugged and did_like maps to clapped.
 */
data class ProgressCard (
    @SerializedName("id") val id:Int = 0,
    @SerializedName("content") val content: String = "",
    @SerializedName("nickname") val nickname:String = "",
    @SerializedName("user_id") val userId:Long = 0L,
    @SerializedName("selfie_1_day") val daySelfie1:Int = 0,
    @SerializedName("selfie_2_day")val daySelfie2:Int = 0,
    @SerializedName("likes_count")val likes:Int = 0,
    @SerializedName("hearts_count")val hearts:Int = 0,
    @SerializedName("stars_count")val stars:Int = 0,
    @SerializedName("did_heart")val hearted:Boolean = false,
    @SerializedName("did_star")val hugged:Boolean = false,
    @SerializedName("did_like")val clapped:Boolean = false,
    @SerializedName("selfie_1_photo")val selfie1:String = "",
    @SerializedName("selfie_2_photo")val selfie2:String?="",
    @SerializedName("created_at")val createdAt:String,
    @SerializedName("updated_at")val updatedAt:String
)
