package com.lorratro.lorratro.model.api

import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.dataclass.PlanDataResponse
import com.lorratro.lorratro.model.dataclass.ProductPurchaseResponse
import com.lorratro.lorratro.model.dataclass.ShipmentStatus
import com.lorratro.lorratro.model.dataclass.Shipments
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.model.dataclass.UserFacebookParams
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import com.lorratro.lorratro.model.dataclass.login.PasswordRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The products and the Lorratro products of the plans; the token travels as a query
     * parameter.
     */
    @GET("plan_data.json")
    suspend fun getPlanData(
        @Query("auth_token") authToken: String
    ): PlanDataResponse

    /**
     * Log-in by email and password: {"user": {"email", "password"}}. Google's log-in uses the same
     * path (OnboardingApi).
     */
    @POST("auth/login")
    suspend fun doLogin(@Body params: LorraTroParams): Response<LoginResponse>

    /**
     * Log-in with Facebook: {"facebook_token", "user": {"facebook_id"}}.
     */
    @POST("auth/login")
    suspend fun doLoginWithFacebook(@Body params: UserFacebookParams): Response<LoginResponse>

    /**
     * Sign-up by email: {"user": {name, email, password, device and questionnaire fields}}.
     */
    @POST("auth/signup")
    suspend fun registerUserAccount(@Body params: LorraTroParams): Response<UserAccountResponse>

    /**
     * Sign-up with Facebook: the same user fields with facebook_id and facebook_token.
     */
    @POST("auth/signup")
    suspend fun registerWithFacebook(@Body params: UserFacebookParams): Response<UserAccountResponse>

    /**
     * Asks for a password reset mail: {"email"}; success is false when no account has that email.
     */
    @POST("auth/password")
    suspend fun resetPassword(@Body request: PasswordRequest): Response<UpdateResponse>

    @DELETE("auth/logout")
    suspend fun logout(@Query("auth_token") authToken: String): Response<UpdateResponse>

    /**
     * Changes the user's fields: {"user": {...}} (the scan sends the questionnaire); the answer is
     * the updated user.
     */
    @PUT("users/{user_id}.json")
    suspend fun updateUser(
        @Path("user_id") userId: Int?,
        @Query("auth_token") authToken: String?,
        @Body params: LorraTroParams
    ): Response<UserAccountResponse>

    /** The user's upcoming and past shipments (the tree does not name this path). */
    @GET("users/{user_id}/shipment_status.json")
    suspend fun getShipmentStatus(
        @Path("user_id") userId: Int,
        @Query("auth_token") authToken: String
    ): Response<ShipmentStatus>

    /**
     * Buys a shop product (the tree does not name this path): form auth_token, product_id, and
     * after 3-D Secure the authenticated payment_intent_id. The shop credits are spent first.
     */
    @FormUrlEncoded
    @POST("products/purchase")
    suspend fun purchaseProducts(
        @Field("auth_token") authToken: String,
        @Field("product_id") productId: Int,
        @Field("payment_intent_id") paymentIntentId: String?
    ): Response<ProductPurchaseResponse>

    /** Adds the supplements (product_id) to the user's plan, or removes them (the tree does not name these paths). */
    @FormUrlEncoded
    @POST("supplements/{change}")
    suspend fun changeSupplements(
        @Path("change") change: String,
        @Field("auth_token") authToken: String,
        @Field("product_id") productId: Int?
    ): Response<UpdateResponse>

    /** The user's upcoming and past shipments for the shipments screen (the tree does not name this path). */
    @GET("users/{user_id}/shipments.json")
    suspend fun getShipments(
        @Path("user_id") userId: String,
        @Query("auth_token") authToken: String
    ): Response<Shipments>
}
