/*
 * Gson shape holding only the numeric id of an upload response.
 */
package com.lorratro.lorratro.model.datatransfermodels.responses.selfie

data class UploadSelfieResponse(
    val id: Long
)
