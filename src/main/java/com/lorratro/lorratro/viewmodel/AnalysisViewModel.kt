/*
 * A view model whose only member is an AnalysisRepository, built from the application instance
 * when the view model is created.
 */
package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.ViewModel
import com.lorratro.lorratro.common.AppApplication
import com.lorratro.lorratro.model.repository.AnalysisRepository
import androidx.lifecycle.LifecycleObserver

class AnalysisViewModel : ViewModel(), LifecycleObserver {

  val repository = AnalysisRepository(AppApplication.getInstance())

}
