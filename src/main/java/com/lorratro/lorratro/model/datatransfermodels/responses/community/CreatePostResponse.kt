/*
 * Gson shape for a created post. The snake_case keys user_id, created_at and updated_at map to
 * camelCase fields, and the timestamps stay raw strings.
 */
package com.lorratro.lorratro.model.datatransfermodels.responses.community

import com.google.gson.annotations.SerializedName

data class CreatePostResponse(
    val id: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
)
