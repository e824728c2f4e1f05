/*
 * Koin definition that builds a FlaggedViewModel from the AppRepository bound in the scope it is
 * given. Koin raises an error if no such binding exists.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.FlaggedViewModel
import com.lorratro.lorratro.model.repository.AppRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FlaggedViewModelDefinition : Function2<Scope, DefinitionParameters, FlaggedViewModel> {
  /**
   * Params are ignored.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): FlaggedViewModel {
    // The two nulls mean no qualifier and no parameters, so the unqualified AppRepository binding
    // is the one used.
    return FlaggedViewModel(scope.get(AppRepository::class, null, null))
  }
}
