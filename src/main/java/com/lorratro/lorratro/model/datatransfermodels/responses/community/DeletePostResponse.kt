/*
 * Gson shape for a deleted post, holding numeric id and user_id values.
 */
package com.lorratro.lorratro.model.datatransfermodels.responses.community

import com.google.gson.annotations.SerializedName

data class DeletePostResponse(
    val id: Long,
    @SerializedName("user_id")
    val userId: Long,
)
