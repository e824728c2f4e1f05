/*
 * Gson shape for a list of community posts, where the JSON key "progress_cards" fills
 * progressCards with ProgressCard items.
 */
package com.lorratro.lorratro.model.datatransfermodels.responses.community

import com.google.gson.annotations.SerializedName
import com.lorratro.lorratro.model.dataclass.ProgressCard

data class CommunityPostsResponse(
    @SerializedName("progress_cards") val progressCards: List<ProgressCard>,
)
