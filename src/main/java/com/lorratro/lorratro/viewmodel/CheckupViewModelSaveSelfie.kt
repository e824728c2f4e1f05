package com.lorratro.lorratro.viewmodel

import com.lorratro.lorratro.domainmodels.checkup.SelfieInfo
import e.t.v_2

/**
 * Emits the repository's save result once into the given collector.
 */
suspend fun CheckupViewModel.saveSelfie(info: SelfieInfo, collector: v_2<Any?>) {
  collector.emit(
    selfieRepository.saveSelfie(info)
  )
}
