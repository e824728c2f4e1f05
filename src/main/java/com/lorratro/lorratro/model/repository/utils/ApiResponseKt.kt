@file:JvmName("ApiResponseKt")

package com.lorratro.lorratro.model.repository.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import retrofit2.Response

/**
 * Runs [block] on the IO dispatcher and wraps its value in [ApiResponse.Success];
 * exceptions are logged and returned as [ApiResponse.Error].
 */
suspend fun <T> apiCallDirect(
    block: suspend () -> T
): ApiResponse<T> = withContext(Dispatchers.IO) {
    // Only Exception is caught. CancellationException is one, so a cancelled call returns Error
    // here instead of propagating.
    try {
        @Suppress("USELESS_CAST")
        val response = block() as T
        ApiResponse.Success(response)
    } catch (e: Exception) {
        Timber.e(e)
        ApiResponse.create(e)
    }
}

/**
 * Runs [block] on the IO dispatcher and converts the returned [Response]
 * with [ApiResponse.create]; exceptions are logged and returned as [ApiResponse.Error].
 */
suspend fun <T> apiCall(block: suspend () -> Response<T>) : ApiResponse<T>{

    return withContext(Dispatchers.IO){

        try {

            val response = block()
            // Non-2xx responses arrive here without throwing; create turns them into Error.
            ApiResponse.create<T>(response)

        }catch (e : Exception){
            Timber.e(e)
            ApiResponse.create(e)
        }
    }
}
