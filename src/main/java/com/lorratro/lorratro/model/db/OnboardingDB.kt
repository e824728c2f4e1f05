package com.lorratro.lorratro.model.db

import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Presentation

/**
 * The intro carousel's pages. The first three are steps whose text starts with "Step N:".
 */
object OnboardingDB {
    fun getOnboardingInfo(): List<Presentation> = listOf(
        Presentation(R.drawable.onboarding_quiz, "Step 1: Answer a few questions about your skin"),
        Presentation(R.drawable.onboarding_scan, "Step 2: Scan your face with your camera"),
        Presentation(R.drawable.onboarding_kit, "Step 3: Get your custom treatment kit"),
        Presentation(R.drawable.onboarding_clear_skin, "Clear skin, delivered to your door")
    )
}
