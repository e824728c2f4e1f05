/*
 * Stores one user's skin questionnaire answers as a Room row and derives product recommendations
 * from them. getKitVariationNumber runs ordered rules over the answers to pick a kit number,
 * returning 0 when none match. getTreatmentText and the moisturiser methods take a kit number and
 * fall back to that computed one when handed 0. They then choose string or drawable resources by
 * kit and by the duration strings "monthly" and "twoMonths". The rate methods add a
 * caller-supplied random offset to a base rate set by acne severity. getParams and
 * toMapForApiRequest build the same request map and need the nullable answers set, which
 * checkNotNull can confirm beforehand.
 */
package com.lorratro.lorratro.model.db.table

import android.content.Context
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lorratro.lorratro.R
import java.util.Locale
import timber.log.Timber

@Entity(indices = [Index(value = ["id"], unique = true)])
data class QuestionnaireTable(
        @PrimaryKey var id: Long = 0,
        var gender: String?,
        var acneDuration: String?,
        var acneTreatmentType: String?,
        var acneColor: String?,
        var acneSeverity: String?,
        var skinType: String?,
        var sensitiveSkin: Boolean = false,
        var adapaleneSensitive: Boolean = false,
        var retinoicSensitive: Boolean = false,
        var benzoylPeroxideSensitive: Boolean = false,
        var bodyAcne: Boolean = false,
        var darkSpots: Boolean = false,
        var acneScars: Boolean = false,
        var skinAging: Boolean = false,
        var fungalAcne: Boolean = false,
        var rosacea: Boolean = false,
        var seborrhea: Boolean = false,
        var pregnantOrBreastfeeding: Boolean = false,
        var monthlyCycleBreakoutTrigger: Boolean = false,
        var shavingBreakoutTrigger: Boolean = false,
        var poorDietBreakoutTrigger: Boolean = false,
        var sweetBreakoutTrigger: Boolean = false,
        var stressBreakoutTrigger: Boolean = false,
        var shavingBumps: Boolean = false,
        var freckles: Boolean = false,
        var largePores: Boolean = false,
        var age: Int?,
        var skinTone: String?
) {


    // Counts the declared fields that currently hold a non-null value
    fun numberOfQuestionsAnswered(): Int {
        var answerCount = 0
        // The id and every Boolean field are primitives whose boxed values are never null, so they
        // always count; only the nullable answers such as gender, age or skinTone change the
        // total.
        for (field in this::class.java.declaredFields) {
            if (field.get(this) != null) {
                answerCount += 1
            }
        }

        return answerCount
    }

    /**
     * Throws NullPointerException if gender, age, acneDuration, acneTreatmentType, acneSeverity,
     * skinType or skinTone is null; acneColor is not sent. Keys are the API's snake_case names,
     * e.g. shavingBumps goes out as "shave_bumps" and sweetBreakoutTrigger as
     * "sweat_breakout_trigger".
     */
    fun getParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params.put("gender", gender!!)
        params.put("age", age!!)
        params.put("acne_duration", acneDuration!!)
        params.put("acne_treatment_type", acneTreatmentType!!)
        params.put("acne_severity", acneSeverity!!)
        params.put("skin_type", skinType!!)
        params.put("sensitive_skin", sensitiveSkin)
        params.put("adapalene_sensitive", adapaleneSensitive)
        params.put("retinoic_sensitive", retinoicSensitive)
        params.put("benzoyl_peroxide_sensitive", benzoylPeroxideSensitive)
        params.put("acne_scars", acneScars)
        params.put("dark_spots", darkSpots)
        params.put("body_acne", bodyAcne)
        params.put("skin_tone", skinTone!!)
        params.put("shave_bumps", shavingBumps)
        params.put("skin_aging", skinAging)
        params.put("fungal_acne", fungalAcne)
        params.put("rosacea", rosacea)
        params.put("seborrhea", seborrhea)
        params.put("pregnant_or_breastfeeding", pregnantOrBreastfeeding)
        params.put("monthly_cycle_breakout_trigger", monthlyCycleBreakoutTrigger)
        params.put("shaving_breakout_trigger", shavingBreakoutTrigger)
        params.put("poor_diet_breakout_trigger", poorDietBreakoutTrigger)
        params.put("sweat_breakout_trigger", sweetBreakoutTrigger)
        params.put("stress_breakout_trigger", stressBreakoutTrigger)
        params.put("freckles", freckles)
        params.put("large_pores", largePores)
        return params
    }

    /**
     * An unrecognised or null severity gets the same base as "Severe". The sum is not clamped:
     * Moderate with offset 0.05 gives 0.75, but Severe with 0.2 gives 1.05.
     */
    fun getTreatmentRate(randomFloat: Float): Float {
        val rate = when (acneSeverity) {
            "Severe" -> 0.85f
            "Moderate" -> 0.70f
            "Mild", "Clear", "Blackheads" -> 0.60f
            else -> 0.85f
        }

        val resultRate = rate + randomFloat
        Timber.d("===> treatmentRate: $resultRate")
        return resultRate
    }

    /**
     * Same scheme as the treatment rate with different bases, e.g. Mild 0.72 plus offset 0.03
     * gives 0.75.
     */
    fun getCleanserRate(randomFloat: Float): Float {
        val rate = when (acneSeverity) {
            "Severe" -> 0.80f
            "Moderate" -> 0.75f
            "Mild", "Clear", "Blackheads" -> 0.72f
            else -> 0.80f
        }
        val resultRate = rate + randomFloat
        Timber.d("===> cleanserRate: $resultRate")
        return resultRate
    }

    /**
     * Same scheme again; e.g. Blackheads 0.85 plus offset 0.04 gives 0.89, and null severity uses
     * the Severe base 0.91.
     */
    fun getMosturizerRate(randomFloat: Float): Float {
        val rate = when (acneSeverity) {
            "Severe" -> 0.91f
            "Moderate" -> 0.90f
            "Mild", "Clear", "Blackheads" -> 0.85f
            else -> 0.91f
        }
        val resultRate = rate + randomFloat
        Timber.d("===> MoisturizerRate: $resultRate")
        return resultRate
    }

    /**
     * True only for gender "Female" compared case-insensitively and age of at least 18; a null
     * gender or age gives false. For example, "female" aged 18 is true, and aged 17 is false.
     */
    fun shouldGetDIMSupplemnts(): Boolean {
        return (gender?.equals("Female", true) ?: false) && (age?.let {
            // return@let leaves only the lambda, handing the comparison back to the elvis
            // expression.
            return@let it >= 18
        } ?: false)
    }

    /**
     * Fixed English text for the 0.5% retinol cream, reached only from the monthly branch of
     * getTreatmentText; the caller passes severity and skin type already lowercased.
     */
    private fun getDescription3(severityString: String, skinType: String): String {
        return "Since you have $severityString acne and $skinType skin, you\u2019ll get a customized treatment cream with pure Retinol 0.5% and Niacinamide 4.0% \u270c\ufe0f\n\nOnce absorbed into the skin, Retinol converts to Retinoic Acid and works to unclog pores and prevent acne blemishes. This unique pure Retinol formula is enhanced with Niacinamide, a powerful anti-inflammatory ingredient that hydrates the skin, improves skin texture, and helps fade post-acne dark spots. \n\nBoosted with Aloe Vera, Licorice root, and green tea extracts to further calm the skin and reduce redness."
    }

    /**
     * The 0.25% retinol counterpart of getDescription3, also reached only from the monthly branch.
     */
    private fun getDescription4(severityString: String, skinType: String): String {
        return "Since you have $severityString acne and $skinType skin, you\u2019ll get a customized treatment cream with pure Retinol 0.25% and Niacinamide 2.0% \u270c\ufe0f\n\nOnce absorbed into the skin, Retinol converts to Retinoic Acid and works to unclog pores and prevent acne blemishes. This unique pure Retinol formula is enhanced with Niacinamide, a powerful anti-inflammatory ingredient that hydrates the skin, improves skin texture, and helps fade post-acne dark spots. \n\nBoosted with Aloe Vera, Licorice root, and green tea extracts to further calm the skin and reduce redness."
    }

    // True when none of the declared fields is null
    fun checkNotNull(): Boolean {
        // A true result means every nullable answer is set, so the !! reads in getParams and
        // toMapForApiRequest will not throw.
        for (field in this::class.java.declaredFields) {
            if (field.get(this) == null) {
                return false
            }
        }

        return true
    }


    fun getTreatmentText(context: Context, kitVariationNumber: Int, duration: String): String {

        // 0 means no kit was chosen, so the kit is computed from the answers; that computation can
        // itself return 0, which matches no branch and yields "".
        val kit = if (kitVariationNumber == 0) getKitVariationNumber() else kitVariationNumber

        var description = ""
        Timber.d("===> kitVariationNumber => treatmentText : $kit \n duration: $duration")
        // Duration picks one of three tables: "monthly", "twoMonths", and any other string. Kits
        // missing from a table get "", e.g. kit 38 in the first two and kit 8 in the third.
        if (duration.contentEquals("monthly")) {
            description = when (kit) {
                1, 4, 12, 14, 19, 21, 24, 27, 33, 53, 54, 55 -> context.getString(R.string.treatment_description_2_monthly, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                2, 3, 5, 6, 7, 13, 15, 18, 20, 22, 23, 25, 28, 29, 32, 40 -> context.getString(R.string.treatment_description_1, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                8, 9, 16, 17, 36, 44, 45, 46, 47, 48, 49, 50, 51, 52 -> context.getString(R.string.benzoyl_peroxide_text, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                // These branches use !! and throw if acneSeverity or skinType is null. The
                // getString branches instead format a null argument, which String.format renders
                // as "null".
                10, 11, 31, 34 -> getDescription3(acneSeverity!!.lowercase(Locale.getDefault()), skinType!!.lowercase(Locale.getDefault()))
                26, 30, 35, 56, 57 -> getDescription4(acneSeverity!!.lowercase(Locale.getDefault()), skinType!!.lowercase(Locale.getDefault()))
                37, 39, 41, 42 -> getSulfurText(acneSeverity!!.lowercase(Locale.getDefault()), skinType!!.lowercase(Locale.getDefault()))
                else -> ""
            }

        } else if (duration.contentEquals("twoMonths")) {
            // When lists repeat a kit, the first matching branch wins. As an example, kit 26 gives
            // getDescription4 when monthly but the retinol_0_2_5 resource here.
            description = when (kit) {
                1, 4, 12, 19, 24 -> context.getString(R.string.treatment_description_2, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                2, 3, 5, 6, 7, 13, 18, 25 -> context.getString(R.string.treatment_description_1, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                8, 9, 16, 17, 36 -> context.getString(R.string.benzoyl_peroxide_text, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                10, 11, 31 -> context.getString(R.string.treatment_retinol_0_5, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                14, 15, 20, 27 -> context.getString(R.string.treatment_benzoyl_peroxide_2_5)
                21, 53 -> context.getString(R.string.sal_acid_2_0)
                23, 40 -> context.getString(R.string.bpo_2_5)
                26, 30 -> context.getString(R.string.retinol_0_2_5, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                28, 32 -> context.getString(R.string.bpo_2_5_retinol_0_2_5)
                29, 33 -> context.getString(R.string.sal_acid_0_2_0_retinol_0_25)
                34, 35 -> context.getString(R.string.retinol_25_34_35_monthly)
                37, 39 -> getSulfurText(acneSeverity!!.lowercase(Locale.getDefault()), skinType!!.lowercase(Locale.getDefault()))
                41, 42 -> context.getString(R.string.benzoyl_peroxide_2_5_and_sulfur_3_0)
                43, 44, 45, 46 -> context.getString(R.string.bpo_2_5_and_bpo_5_0)
                47, 48 -> context.getString(R.string.bpo_5_0and_retinol_0_25)
                49, 50 -> context.getString(R.string.bpo_5_0and_retinol_0_5)
                51, 52 -> context.getString(R.string.benzoyl_peroxide_5_0_and_sulfur_3_0)
                54, 55 -> context.getString(R.string.bonzoyl_sal_acid_2_0_and_sulfur_3_0)
                56, 57 -> context.getString(R.string.retinol_0_25_sulfur_3_0)
                else -> ""

            }
        } else {
            // Reached for any duration other than the two above. Kit 9 alone gets the 5 percent
            // text, and kits 8, 16, 17 and 19 fall to "".
            description = when(kit){
                1, 4, 10, 11, 12, 18, 20, 21, 24, 25, 26, 27, 28, 29, 30, 31, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57 -> context.getString(R.string.sal_acid_2_3_months, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                2, 3, 5, 6, 7, 13, 14, 15, 22, 23, 32 -> context.getString(R.string.treatment_description_1, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                9 -> context.getString(R.string.treatment_description_5_percent, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
                else -> ""
            }
        }

        return description
    }

    fun getTreatmentImage(duration: String): Int {
        // Only the exact string "twoMonths" selects the double image; everything else shows the
        // single cream.
        return if (duration == "twoMonths") {
            R.drawable.two_treatment_cream
        } else {
            R.drawable.single_treatment_cream
        }
    }

    fun getCleanserText(context: Context, kitVariationNumber: Int, duration: String): String {
        // Severity and skin type are lowercased with the device's default locale before
        // formatting.
        val description = context.getString(R.string.cleanser_description_1, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
        return description
    }

    /**
     * The active title appears only for "monthly" or "twoMonths" with a kit in the list. For
     * example, kit 25 monthly is active, while kit 24 or any other duration gives soothing.
     */
    fun getMoisturiserTitle(context: Context, kitVariationNumber: Int, duration: String): String {
        val kit = if (kitVariationNumber == 0) getKitVariationNumber() else kitVariationNumber
        return if (listOf("monthly", "twoMonths").contains(duration)) {
            when (kit) {
                12, 13, 14, 17, 19, 20, 22, 24, 25, 27, 28, 29, 30, 31, 10 -> context.getString(R.string.customized_active_moisturizer)
                else -> context.getString(R.string.customized_soothing_moisturizer)
            }
        } else {
            context.getString(R.string.customized_soothing_moisturizer)
        }
    }

    fun getMoisturiserImage(context: Context, kitVariationNumber: Int): Int {
        // Unlike the title and text, this choice ignores duration and depends only on the kit
        // list.
        val kit = if (kitVariationNumber == 0) getKitVariationNumber() else kitVariationNumber
        return when (kit) {
            12, 13, 14, 17, 19, 20, 22, 24, 25, 27, 28, 29, 30, 31, 10 -> R.drawable.active_moisturizer
            else -> R.drawable.customized_soothing_moisturizer
        }
    }

    fun getMosturizerText(context: Context, kitVariationNumber: Int, duration: String): String {
        val kit = if (kitVariationNumber == 0) getKitVariationNumber() else kitVariationNumber

        // mosturizer_description_2 takes no format arguments; the soothing description is
        // formatted with lowercased severity and skin type.
        return if (listOf("monthly", "twoMonths").contains(duration)) {
            when (kit) {
                // This kit set is the one used for the title and image.
                12, 13, 14, 17, 19, 20, 22, 24, 25, 27, 28, 29, 30, 31, 10 -> context.getString(R.string.mosturizer_description_2)
                else -> context.getString(R.string.mosturizer_description, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
            }
        } else {
            context.getString(R.string.mosturizer_description, acneSeverity?.lowercase(Locale.getDefault()), skinType?.lowercase(Locale.getDefault()))
        }
    }

    /**
     * Used for kits 37, 39, 41 and 42 in the monthly table and for 37 and 39 in the two-month
     * table.
     */
    private fun getSulfurText(severityString: String, skinType: String): String {
        return "Since you have $severityString acne and $skinType skin, you\u2019ll get a customized treatment cream with pure Sulfur 3.0% \u270c\ufe0f\n\nSulfur reduces blemishes, fades dark spots, and unclogs pores. It's anti-fungal, anti-bacterial, and optimal treatment for fungal acne. It also combines Niacinamide, Azelaic acid, and BHA. The Sulfur and Azelaic acid work together to help reduce acne, skin redness, and irritation without over-drying skin."
    }

    // Picks the kit variation from the answers; 0 when no rule matches
    fun getKitVariationNumber(): Int {

        var kitVariationNumber = 0

        // The when takes the first true branch, so the order sets priority. Benzoyl peroxide
        // sensitivity outranks sensitive skin, which outranks rosacea or seborrhea, then fungal
        // acne, then the age rule. All string matches are case-sensitive.
        when {

            benzoylPeroxideSensitive  -> {
                // For example, benzoyl-sensitive with Severe gives 37, while Mild, Clear,
                // Blackheads or a null severity gives 24.
                kitVariationNumber = if (acneSeverity == "Moderate" || acneSeverity == "Severe") 37 else 24
            }

            sensitiveSkin -> {
                // Any severity except "Severe", null included, gives 24.
                kitVariationNumber = if (acneSeverity != "Severe") 24 else 37
            }

            rosacea || seborrhea -> {
                // Only Blackheads gives 24; every other severity, null included, gives 37.
                kitVariationNumber = if (acneSeverity == "Blackheads") 24 else 37
            }

            fungalAcne -> {
                // Blackheads gives 24 and Mild gives 37; Moderate, Severe, Clear and null all give
                // 25.
                kitVariationNumber = when (acneSeverity) {
                    "Blackheads" -> 24
                    "Mild" -> 37
                    else -> 25
                }
            }

            (age ?: 0) > 21 && (acneSeverity ?: "").contentEquals("Mild") && !sensitiveSkin
                    && !adapaleneSensitive && !retinoicSensitive
                    && (skinType == "combination" || skinType == "oily") -> {

                // Age must exceed 21, so 22 qualifies and 21 does not. For example, age 25, Mild,
                // oily and neither adapalene- nor retinoic-sensitive gives 26.
                kitVariationNumber = 26
            }

            else -> {
                // A null or unlisted severity, or a Severe or Moderate answer with a skin type
                // outside the four listed (e.g. "Oily"), leaves the result at 0.
                when (acneSeverity) {
                    "Severe", "Moderate" -> {
                        when (skinType) {
                            "combination", "oily", "regular" -> kitVariationNumber = 25
                            "dry" -> kitVariationNumber = 24

                        }
                    }

                    "Mild", "Clear", "Blackheads" -> {
                        kitVariationNumber = 24
                    }
                }

            }
        }

        return kitVariationNumber


    }
}

/**
 * Converts the questionnaire to a Map Object for the api request
 */
fun QuestionnaireTable.toMapForApiRequest(): Map<String, Any> = mapOf(
    Pair("gender",this.gender!!),
    Pair("age",this.age!!),
    Pair("acne_duration",this.acneDuration!!),
    Pair("acne_treatment_type",this.acneTreatmentType!!),
    Pair("acne_severity",this.acneSeverity!!),
    Pair("skin_type",this.skinType!!),
    Pair("sensitive_skin",this.sensitiveSkin),
    Pair("adapalene_sensitive",this.adapaleneSensitive),
    Pair("retinoic_sensitive",this.retinoicSensitive),
    Pair("benzoyl_peroxide_sensitive",this.benzoylPeroxideSensitive),
    Pair("acne_scars",this.acneScars),
    Pair("dark_spots",this.darkSpots),
    Pair("body_acne",this.bodyAcne),
    Pair("skin_tone",this.skinTone!!),
    Pair("shave_bumps",this.shavingBumps),
    Pair("skin_aging",this.skinAging),
    Pair("fungal_acne",this.fungalAcne),
    Pair("rosacea",this.rosacea),
    Pair("seborrhea",this.seborrhea),
    Pair("pregnant_or_breastfeeding",this.pregnantOrBreastfeeding),
    Pair("monthly_cycle_breakout_trigger",this.monthlyCycleBreakoutTrigger),
    Pair("shaving_breakout_trigger",this.shavingBreakoutTrigger),
    Pair("poor_diet_breakout_trigger",this.poorDietBreakoutTrigger),
    Pair("sweat_breakout_trigger",this.sweetBreakoutTrigger),
    Pair("stress_breakout_trigger",this.stressBreakoutTrigger),
    Pair("freckles",this.freckles),
    Pair("large_pores",this.largePores)
)
