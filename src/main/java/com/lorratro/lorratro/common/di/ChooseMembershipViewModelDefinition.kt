/*
 * Builds a ChooseMembershipViewModel for Koin, and its repository is resolved from the calling
 * scope. As a Function2 object, it can stand in wherever a definition lambda is expected.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.viewmodel.ChooseMembershipViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChooseMembershipViewModelDefinition : Function2<Scope, DefinitionParameters, ChooseMembershipViewModel> {
    override fun invoke(
        scope: Scope, parametersHolder: DefinitionParameters,
    ): ChooseMembershipViewModel {
        return ChooseMembershipViewModel(
            repository = scope.get()
        )
    }

}
