package com.lorratro.lorratro.common.di

import app.viewmodel.FlaggedViewModel
import com.lorratro.lorratro.model.repository.AppRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlaggedViewModelDefinition : Function2<Scope, DefinitionParameters, Any> {
  /**
   * Returns Any, so callers get FlaggedViewModel untyped; params are ignored.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): Any {
    return FlaggedViewModel(scope.c(AppRepository::class, null, null))
  }
}
