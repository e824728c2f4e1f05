/*
 * Saves a selfie through MatViewModel's selfieRepository and emits the returned Resource into the
 * given LiveData scope, suspending until both steps finish.
 */
package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.LiveDataScope
import app.viewmodel.MatViewModel
import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import com.lorratro.lorratro.model.repository.utils.Resource

suspend fun MatViewModel.saveSelfie(info: SelfieInfo, collector: LiveDataScope<Resource<SelfieInfo>>) {
  collector.emit(
    selfieRepository.saveSelfie(info)
  )
}
