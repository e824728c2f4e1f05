/*
 * Maps a subscription status JSON object onto Kotlin fields, with Gson matching each snake_case
 * key through its SerializedName annotation.
 */
package com.lorratro.lorratro.model.dataclass

import com.google.gson.annotations.SerializedName

/**
 * The success field has no annotation, so Gson matches it by its own name and leaves it null when
 * absent.
 */
data class SubscriptionStatusResponse(
    @SerializedName("active")
    var active: Boolean?,
    @SerializedName("email")
    val email: String,
    @SerializedName("current_period_end")
    var currentPeriodEnd: String,
    @SerializedName("membership_plan")
    val membershipPlan: String,
    @SerializedName("plan_duration")
    val planDuration: String,
    @SerializedName("shop_credits")
    val shopCredits: Int,
    @SerializedName("next_shipment_time")
    val nextShipmentTime: String?,
    @SerializedName("kit_variation_number")
    val kitVariationNumber: Int,
    var success: Boolean? = null
)
