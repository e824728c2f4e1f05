/*
 * Retrofit interface with one call that PUTs a {"user": {...}} body to the user's record. Unlike
 * ApiService.updateUser, it sends no auth_token and takes the id as a String.
 */
package com.lorratro.lorratro.model.api

import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserApi {

    /**
     * Changes the stored user's fields: {"user": {...}}, e.g. address_attributes.
     */
    @PUT("users/{user_id}.json")
    suspend fun updateUser(@Path("user_id") userId: String, @Body params: LorraTroParams): Response<UserAccountResponse>
}
