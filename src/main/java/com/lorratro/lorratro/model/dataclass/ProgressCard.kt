package com.lorratro.lorratro.model.dataclass

import b.h.d.w.b_2

/**
 * Only createdAt and updatedAt have no default, so they must be given. selfie2 alone may be null.
 * hugged is tagged "did_star" and clapped "did_like", so those names don't match their tag
 * strings.
 */
data class ProgressCard (
    @b_2("id") val id:Int = 0,
    @b_2("content") val content: String = "",
    @b_2("nickname") val nickname:String = "",
    @b_2("user_id") val userId:Long = 0L,
    @b_2("selfie_1_day") val daySelfie1:Int = 0,
    @b_2("selfie_2_day")val daySelfie2:Int = 0,
    @b_2("likes_count")val likes:Int = 0,
    @b_2("hearts_count")val hearts:Int = 0,
    @b_2("stars_count")val stars:Int = 0,
    @b_2("did_heart")val hearted:Boolean = false,
    @b_2("did_star")val hugged:Boolean = false,
    @b_2("did_like")val clapped:Boolean = false,
    @b_2("selfie_1_photo")val selfie1:String = "",
    @b_2("selfie_2_photo")val selfie2:String?="",
    @b_2("created_at")val createdAt:String,
    @b_2("updated_at")val updatedAt:String
)
