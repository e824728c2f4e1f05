/*
 * Turns a Retrofit Response or a caught Throwable into one of three outcomes: Success with the
 * body, Empty for a successful call without a body, or Error. For a failed HTTP status, create
 * reads the error body once and checks whether it parses as a JSON object. If it does, create asks
 * extractError for its error field; otherwise the raw text becomes the message.
 */
package com.lorratro.lorratro.model.repository.utils

import com.google.gson.Gson
import com.lorratro.lorratro.model.datatransfermodels.responses.ErrorResponse
import org.json.JSONObject
import retrofit2.Response

sealed class ApiResponse<out T> {
    class Success<T>(val data: T) : ApiResponse<T>()
    object Empty : ApiResponse<Nothing>()
    class Error(val error: Throwable) : ApiResponse<Nothing>()

    companion object {
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                // success
                if (response.body() != null) {
                    Success(response.body()!!)
                } else {
                    // empty response body
                    Empty
                }
            } else {
                // backend error
                val errorBody = response.errorBody()?.string()
                // Stays true for a null body, so extractError(null) returns null and the default
                // message applies.
                var isJson = true
                try {
                    errorBody?.let {
                        // check whether the error body is JSON
                        JSONObject(it)
                    }
                } catch (e: Exception) {
                    isJson = false
                }
                val finalMessage = if (isJson) {
                    extractError(errorBody)
                } else {
                    errorBody
                } ?: "Unknown error occurred"
                Error(Exception(finalMessage))
            }
        }

        fun create(throwable: Throwable) = Error(throwable)

        private fun extractError(json: String?): String? {
            if (json == null) return null
            return try {
                Gson().fromJson(
                    json,
                    ErrorResponse::class.java
                ).error
            } catch (e: Exception) {
                // A Gson failure returns null, so create falls back to the default message.
                null
            }
        }
    }
}
