/*
 * Retrofit suspend interface for the membership endpoints. One GET reads the subscription status.
 * Every other call is a form-encoded POST whose whole body is the HashMap passed as @FieldMap, so
 * the caller must put auth_token and each listed field into that map itself. Each answer comes
 * wrapped in retrofit2.Response. ApiRepository runs these calls through apiCall, which turns the
 * HTTP result into data, error text or empty, and posts the status it reads into ApiClient's
 * shared LiveData.
 */
package com.lorratro.lorratro.model.api

import com.lorratro.lorratro.model.dataclass.ChangeMembershipPlanUpdateResponse
import com.lorratro.lorratro.model.dataclass.ChangeToDiscountedPlanResponse
import com.lorratro.lorratro.model.dataclass.ChangeToMaintenancePlanResponse
import com.lorratro.lorratro.model.dataclass.ChangeToMilderTreatmentResponse
import com.lorratro.lorratro.model.dataclass.RenewMembershipResponse
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The membership calls; the token travels as auth_token (a query parameter or a form field).
 */
interface ManageMembershipApi {

    /**
     * The only call here that sends the token as a query parameter rather than a form field.
     * ApiRepository calls it from refreshSubscriptionStatus with the stored user's token,
     * returning before the request when no token is stored, and from getSubscriptionStatus with a
     * token the caller supplies.
     */
    @GET("subscription/status")
    suspend fun getSubscriptionStatus(@Query("auth_token") token: String): Response<SubscriptionStatusResponse>

    /** Fields: auth_token, membership_plan, duration. */
    @FormUrlEncoded
    @POST("subscription/change_plan")
    suspend fun changeMembershipPlan(@FieldMap params: HashMap<String, String>): Response<ChangeMembershipPlanUpdateResponse>

    /** Fields: auth_token, date. */
    @FormUrlEncoded
    @POST("subscription/change_shipping_date")
    suspend fun changeShippingDate(@FieldMap params: HashMap<String, String>): Response<UpdateResponse>

    /** Fields: auth_token. */
    @FormUrlEncoded
    @POST("subscription/renew")
    suspend fun renewMembershipPlan(@FieldMap params: HashMap<String, String>): Response<RenewMembershipResponse>

    // The cancellation funnel: the cancel itself and the offers that keep the member

    /** Fields: auth_token. */
    @FormUrlEncoded
    @POST("subscription/cancel")
    suspend fun cancelMembership(@FieldMap params: HashMap<String, String>): Response<UpdateResponse>

    /** Fields: auth_token, date. */
    @FormUrlEncoded
    @POST("subscription/pause")
    suspend fun pauseMembership(@FieldMap params: HashMap<String, String>): Response<UpdateResponse>

    /** Fields: auth_token, date. */
    @FormUrlEncoded
    @POST("subscription/extend_trial")
    suspend fun extendTrial(@FieldMap params: HashMap<String, String>): Response<UpdateResponse>

    /** Fields: auth_token. */
    @FormUrlEncoded
    @POST("subscription/milder_treatment")
    suspend fun changeToMilderTreatment(@FieldMap params: HashMap<String, String>): Response<ChangeToMilderTreatmentResponse>

    /** Fields: auth_token. */
    @FormUrlEncoded
    @POST("subscription/maintenance_plan")
    suspend fun changeToMaintenancePlan(@FieldMap params: HashMap<String, String>): Response<ChangeToMaintenancePlanResponse>

    /** Fields: auth_token. */
    @FormUrlEncoded
    @POST("subscription/discounted_plan")
    suspend fun changeToDiscountedPlan(@FieldMap params: HashMap<String, String>): Response<ChangeToDiscountedPlanResponse>
}
