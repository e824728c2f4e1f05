/*
 * Saves the view model's current selfie bitmap with its selfie state through the view model's
 * selfie repository, and does nothing when no bitmap is held.
 */
package com.lorratro.lorratro.viewmodel

import app.viewmodel.YourScanViewModel
import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveSelfie(selfieViewModel: YourScanViewModel) {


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
