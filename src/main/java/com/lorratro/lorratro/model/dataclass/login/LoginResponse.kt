/*
 * Turns a login reply into two local database rows: a questionnaire row built from the skin and
 * acne answers, and a user account row built from the identity and subscription fields. Both rows
 * come from computed getters, so each read builds a new object from the current property values.
 * The four var flags can be changed after construction, and any later read of questionnaire picks
 * up the change. The error field feeds neither row.
 */
package com.lorratro.lorratro.model.dataclass.login

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable

/**
 * The four var flags default to false when a caller omits them, and they are the only properties
 * that can change after construction. id, full_name, error and the plan, kit and skin tone fields
 * may be null; the rest are required.
 */
data class LoginResponse(
    val id: Int?,
    val token: String,
    val country_code: String,
    val full_name: String?,
    val email: String,
    val subscribed: Boolean,
    val current_period_end: String,
    val subscription_started_time: String,
    val gender: String,
    val age: Int,
    val acne_duration: String,
    val acne_treatment_type: String,
    val acne_severity: String,
    val skin_type: String,
    val sensitive_skin: Boolean,
    val adapalene_sensitive: Boolean,
    val retinoic_sensitive: Boolean,
    val benzoyl_peroxide_sensitive: Boolean,
    val body_acne: Boolean,
    val dark_spots: Boolean,
    val acne_scars: Boolean,
    val monthly_cycle_breakout_trigger: Boolean,
    val shaving_breakout_trigger: Boolean,
    val poor_diet_breakout_trigger: Boolean,
    val sweat_breakout_trigger: Boolean,
    val stress_breakout_trigger: Boolean,
    val freckles: Boolean,
    val large_pores: Boolean,
    val shave_bumps: Boolean,
    val skin_aging: Boolean,
    var fungal_acne: Boolean = false,
    var rosacea: Boolean = false,
    var seborrhea: Boolean = false,
    var pregnant_or_breastfeeding: Boolean = false,
    val kit_variation_number: Int?,
    val membership_plan: String?,
    val plan_duration: String?,
    val skin_tone: String?,
    val has_been_subscribed_before: Boolean,
    val subscribed_to_supplements: Boolean,
    val error: String?,
) {

    /**
     * The id is always 0L, whatever id the response carries. The response has no acne colour.
     */
    val questionnaire: QuestionnaireTable get() {

        // Every answer is passed by name, so argument order does not matter. Note that
        // sweat_breakout_trigger fills the parameter named sweetBreakoutTrigger, and shave_bumps
        // fills shavingBumps.
        return QuestionnaireTable(
            id = 0L,
            gender = gender,
            acneDuration = acne_duration,
            acneTreatmentType = acne_treatment_type,
            acneColor = null,
            acneSeverity = acne_severity,
            skinType = skin_type,
            sensitiveSkin = sensitive_skin,
            adapaleneSensitive = adapalene_sensitive,
            retinoicSensitive = retinoic_sensitive,
            benzoylPeroxideSensitive = benzoyl_peroxide_sensitive,
            bodyAcne = body_acne,
            darkSpots = dark_spots,
            acneScars = acne_scars,
            skinAging = skin_aging,
            fungalAcne = fungal_acne,
            rosacea = rosacea,
            seborrhea = seborrhea,
            pregnantOrBreastfeeding = pregnant_or_breastfeeding,
            monthlyCycleBreakoutTrigger = monthly_cycle_breakout_trigger,
            shavingBreakoutTrigger = shaving_breakout_trigger,
            poorDietBreakoutTrigger = poor_diet_breakout_trigger,
            sweetBreakoutTrigger = sweat_breakout_trigger,
            stressBreakoutTrigger = stress_breakout_trigger,
            shavingBumps = shave_bumps,
            freckles = freckles,
            largePores = large_pores,
            age = age,
            skinTone = skin_tone
        )
    }

    /**
     * A null plan_duration or membership_plan becomes "", and a null kit_variation_number becomes
     * 0. Shop credits start at 0 and the next shipment time is empty; only the questionnaire row
     * receives skin_tone.
     */
    val userAccount: UserAccountTable get() {

        // Unlike the questionnaire row, id is passed through unchanged and may be null.
        // isRegistered, shippingInformation and paymentCardInfo are left null. For example,
        // kit_variation_number = null gives kitVariationNumber = 0, while 3 stays 3.
        val userAccount = UserAccountTable(
            id = id,
            token = token,
            country_code = country_code,
            full_name = full_name,
            email = email,
            subscribed = subscribed,
            current_period_end = current_period_end,
            subscription_started_time = subscription_started_time,
            isRegistered = null,
            shopCredits = 0,
            planDuration = plan_duration ?: "",
            membershipPlan = membership_plan ?: "",
            nextShipmentTime = "",
            kitVariationNumber = kit_variation_number ?: 0,
            shippingInformation = null,
            paymentCardInfo = null,
            hasBeenSubscribedBefore = has_been_subscribed_before,
            subscribed_to_supplements = subscribed_to_supplements,
        )

        // Each read of userAccount returns a fresh object, so changes made to one returned row do
        // not show up in the next read.
        return userAccount

    }

}
