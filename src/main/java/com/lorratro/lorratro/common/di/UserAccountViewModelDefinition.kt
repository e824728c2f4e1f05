/*
 * Builds a UserAccountViewModel for Koin, taking its app and API repositories from the given
 * scope. Koin throws if either type has no definition reachable there.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.UserAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserAccountViewModelDefinition : Function2<Scope, DefinitionParameters, UserAccountViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): UserAccountViewModel {

        return UserAccountViewModel(
            appRepository = scope.get(),
            apiRepository = scope.get()
        )
    }

}
