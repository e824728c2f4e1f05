package com.lorratro.lorratro.viewmodel

import app.viewmodel.SelfieViewModel2
import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import e0.a.a0_2

suspend fun a0_2.saveSelfie(selfieViewModel: SelfieViewModel2) {


    // Nothing is saved when no bitmap has been captured; selfieState is passed as it stands.
    selfieViewModel.selfieBitmap?.let {
        val selfieInfo = SelfieInfo(
            it,
            0.0,
            null,
            selfieViewModel.selfieState
        )


        selfieViewModel.selfieRepository.saveSelfie(selfieInfo, true)
    }
}
