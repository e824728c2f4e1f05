/*
 * Gson wrapper whose "selfies" array deserializes into SelfieResponse items.
 */
package com.lorratro.lorratro.model.datatransfermodels.responses.selfie

data class DownloadSelfiesResponse(
    val selfies: List<SelfieResponse>
)
