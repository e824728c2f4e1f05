package com.lorratro.lorratro.model.api

import com.lorratro.lorratro.model.repository.utils.ApiResponse
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * The outcome of one server call: the body when it succeeded, otherwise the server's error text
 * (or the failure's message).
 */
class Result<T>(val isSuccess: Boolean, val data: T?, val message: String?)

suspend fun <T> getResult(block: suspend () -> Response<T>): Result<T> = try {
    when (val response = ApiResponse.create(block())) {
        is ApiResponse.Success -> Result(true, response.data, null)
        ApiResponse.Empty -> Result(true, null, null)
        is ApiResponse.Error -> Result(false, null, response.error.message)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result(false, null, e.message)
}
