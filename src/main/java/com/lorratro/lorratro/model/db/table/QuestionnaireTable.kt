package com.lorratro.lorratro.model.db.table

/**
 * Converts the questionnaire to a Map Object for the api request
 */
fun QuestionnaireTable.toMapForApiRequest(): Map<String, Any?> = mapOf(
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
