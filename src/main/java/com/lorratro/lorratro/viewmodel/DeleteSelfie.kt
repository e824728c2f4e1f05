/*
 * Suspending extension on the selfie tracker view model that hands a selfie to the selfie
 * repository for deletion.
 */
package com.lorratro.lorratro.viewmodel

import app.viewmodel.SelfieTrackerViewModel
import com.lorratro.lorratro.model.db.table.Selfie

suspend fun SelfieTrackerViewModel.deleteSelfie(selfie: Selfie) {
    selfieRepository.deleteSelfie(selfie)
}
