/*
 * Retrofit interface for community progress-card posts: multipart creation, paged listing,
 * deletion by id, and like or dislike. Paths are relative, so they resolve against the Retrofit
 * instance's base URL.
 */
package com.lorratro.lorratro.model.repository.community

import com.lorratro.lorratro.model.dataclass.LikeResponse
import com.lorratro.lorratro.model.datatransfermodels.responses.community.CommunityPostsResponse
import com.lorratro.lorratro.model.datatransfermodels.responses.community.CreatePostResponse
import com.lorratro.lorratro.model.datatransfermodels.responses.community.DeletePostResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityApi {

    @Multipart
    @POST("progress_cards.json")
    suspend fun createPost(
        @Part("progress_card[user_id]") userId: Long,
        @Part("progress_card[nickname]") userName: RequestBody,
        @Part("progress_card[content]") caption: RequestBody,
        @Part("progress_card[selfie_1_day]") selfieDay: Int,
        @Part selfie: MultipartBody.Part,
        @Part("progress_card[selfie_2_day]") lastSelfieDay: Int? = null,
        @Part selfieLast: MultipartBody.Part? = null,
    ): Response<CreatePostResponse>


    /**
     * Returns the body directly, so a non-2xx status throws HttpException; PostsPagingSource turns
     * that into LoadResult.Error.
     */
    @GET("progress_cards.json")
    suspend fun getCommunityPosts(
        @Query("user_id") userId: Long,
        @Query("page") page: Int
    ): CommunityPostsResponse

    /**
     * Wrapped in Response, so callers check the status code instead of catching an exception.
     */
    @DELETE("progress_cards/{post_id}.json")
    suspend fun deletePost(@Path("post_id") postId: Long): Response<DeletePostResponse>

    /**
     * A GET that sends every input in the query string, including the dislike flag.
     */
    @GET("like.js")
    suspend fun like(
        @Query("content_type") contentType: String,
        @Query("content_id") contentId: String,
        @Query("icon_type") iconType: String,
        @Query("user_id") userId: Long,
        @Query("dislike") dislike: Boolean
    ): Response<LikeResponse>
}
