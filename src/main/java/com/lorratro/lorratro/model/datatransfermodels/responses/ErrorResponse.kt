/*
 * Gson shape for an error body that holds a single message string.
 */
package com.lorratro.lorratro.model.datatransfermodels.responses

data class ErrorResponse(val error: String)
