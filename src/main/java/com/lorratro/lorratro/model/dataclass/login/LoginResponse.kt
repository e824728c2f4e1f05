package com.lorratro.lorratro.model.dataclass.login

import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.db.table.UserAccountTable

/**
 * Account and questionnaire fields arrive in one login response and are split into two tables by
 * the methods below. The four var flags default to false when they are not passed to the
 * constructor.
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
     * The id is always 0L, whatever id the response carries. The country is a fixed literal and is
     * not taken from country_code. The response's acne_scars is written to acne_scar.
     */
    fun getQuestionnaire(): QuestionnaireTable {

        return QuestionnaireTable(
            id = 0L,
            gender = gender,
            acne_duration = acne_duration,
            acne_treatment_type = acne_treatment_type,
            country = "?????",
            acne_severity = acne_severity,
            skin_type = skin_type,
            sensitive_skin = sensitive_skin,
            adapalene_sensitive = adapalene_sensitive,
            retinoic_sensitive = retinoic_sensitive,
            benzoyl_peroxide_sensitive = benzoyl_peroxide_sensitive,
            body_acne = body_acne,
            dark_spots = dark_spots,
            acne_scar = acne_scars,
            skin_aging = skin_aging,
            fungal_acne = fungal_acne,
            rosacea = rosacea,
            seborrhea = seborrhea,
            pregnant_or_breastfeeding = pregnant_or_breastfeeding,
            monthly_cycle_breakout_trigger = monthly_cycle_breakout_trigger,
            shaving_breakout_trigger = shaving_breakout_trigger,
            poor_diet_breakout_trigger = poor_diet_breakout_trigger,
            sweat_breakout_trigger = sweat_breakout_trigger,
            stress_breakout_trigger = stress_breakout_trigger,
            shave_bumps = shave_bumps,
            freckles = freckles,
            large_pores = large_pores,
            age = age,
            skin_tone = skin_tone
        )
    }

    /**
     * A null plan_duration or membership_plan becomes "", and a null kit_variation_number becomes
     * 0. The subscription start month and year are never derived from subscription_started_time.
     * skin_tone is always null here; only the questionnaire row receives it.
     */
    fun getUserAccount(): UserAccountTable {

        // The unnamed "" argument binds by position, so it must stay directly after
        // membership_plan.
        val userAccount = UserAccountTable(
            id = id,
            token = token,
            country_code = country_code,
            full_name = full_name,
            email = email,
            subscribed = subscribed,
            current_period_end = current_period_end,
            subscription_started_time = subscription_started_time,
            subscription_start_month = null,
            subscription_start_year = 0,
            plan_duration = plan_duration ?: "",
            membership_plan = membership_plan ?: "",
            "",
            kit_variation_number = kit_variation_number ?: 0,
            skin_tone = null,
            checkout_id = null,
            has_been_subscribed_before = has_been_subscribed_before,
            subscribed_to_supplements = subscribed_to_supplements,
        )

        return userAccount

    }

}
