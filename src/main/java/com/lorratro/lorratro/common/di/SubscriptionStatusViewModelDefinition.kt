/*
 * Builds a SubscriptionStatusViewModel for Koin, fetching the API and app repositories from the
 * scope passed in. Whether each is a shared or a fresh instance depends on how that type is
 * defined in the graph.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.SubscriptionStatusViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubscriptionStatusViewModelDefinition : Function2<Scope, DefinitionParameters, SubscriptionStatusViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): SubscriptionStatusViewModel {

        return SubscriptionStatusViewModel(
            apiRepository = scope.get(),
            appRepository = scope.get()
        )
    }

}
