/*
 * Maps a ProgressCard onto a CommunityPost by copying it field for field.
 */
@file:JvmName("CommunityPostKt")

package com.lorratro.lorratro.domainmodels.community

import com.lorratro.lorratro.model.dataclass.ProgressCard

/**
 * isMyPost is not taken from the card; callers pass it and it defaults to false. The card's id
 * goes through toLong() to fit the post's Long id.
 */
fun ProgressCard.toCommunityPost(isMyPost: Boolean = false): CommunityPost {
    return CommunityPost(
            id = id.toLong(),
            content = content,
            nickname = nickname,
            userId = userId,
            daySelfie1 = daySelfie1,
            daySelfie2 = daySelfie2,
            likes = likes,
            hearts = hearts,
            stars = stars,
            hearted = hearted,
            hugged = hugged,
            clapped = clapped,
            selfie1 = selfie1,
            selfie2 = selfie2,
            createdAt = createdAt,
            updatedAt = updatedAt,
            isMyPost = isMyPost)
}
