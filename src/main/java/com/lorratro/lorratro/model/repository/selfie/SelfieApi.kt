/*
 * Declares the Retrofit endpoints for sending one selfie as a multipart form and for fetching a
 * user's selfies. Both are suspend functions, so callers await them from a coroutine.
 */
package com.lorratro.lorratro.model.repository.selfie

import com.lorratro.lorratro.model.datatransfermodels.responses.selfie.DownloadSelfiesResponse
import com.lorratro.lorratro.model.datatransfermodels.responses.selfie.UploadSelfieResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface SelfieApi {

    /**
     * The absolute URL replaces the Retrofit base URL for this call only. If a caller omits
     * userId, it takes the value of uniqueUserId.
     */
    @Multipart
    @POST("https://long-requests.example/api/v2/research_data.json")
    suspend fun uploadImage(
        @Part
        image: MultipartBody.Part,
        @Part("unique_user_id")
        uniqueUserId: Long?,
        @Part("user_id")
        userId: Long? = uniqueUserId,
        @Part("device_id")
        deviceId: RequestBody,
        @Part("dimensions")
        dimensions: RequestBody,
        @Part("gender")
        gender: RequestBody,
        @Part("age_group")
        ageGroup: Int,
        @Part("subjective_assesment")
        subjectiveAssessment: RequestBody?,
        @Part("objective_assesment")
        objectiveAssessment: RequestBody
    ): UploadSelfieResponse

    /**
     * The relative path resolves against the base URL. The user id fills the path, and the auth
     * token goes in the query string.
     */
    @GET("users/{userId}/download_selfies")
    suspend fun downloadSelfies(
        @Path("userId") userId: Long,
        @Query("auth_token") authToken: String
    ): DownloadSelfiesResponse

}
