/*
 * Builds a PlanViewModel for Koin. Its two repositories come from the scope the definition runs
 * in, and each is looked up by the constructor parameter's declared type.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.PlanViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlanViewModelDefinition : Function2<Scope, DefinitionParameters, PlanViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): PlanViewModel {

        return PlanViewModel(
            appRepository = scope.get(),
            apiRepository = scope.get()
        )
    }

}
