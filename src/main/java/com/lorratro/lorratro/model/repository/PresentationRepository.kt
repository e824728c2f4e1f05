/*
 * Loads the onboarding presentation list from OnboardingDB once, at construction, and exposes it
 * as LiveData; getOnBoardingInfo is the same MutableLiveData object.
 */
package com.lorratro.lorratro.model.repository

import androidx.lifecycle.MutableLiveData
import com.lorratro.lorratro.model.dataclass.Presentation
import com.lorratro.lorratro.model.db.OnboardingDB

class PresentationRepository {
    private val onBoardingInfo = MutableLiveData<List<Presentation>>()
    val getOnBoardingInfo = onBoardingInfo

    init {
        onBoardingInfo.value = OnboardingDB.getOnboardingInfo()
    }
}
