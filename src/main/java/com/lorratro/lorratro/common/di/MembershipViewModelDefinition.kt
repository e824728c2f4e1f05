/*
 * Builds a MembershipViewModel for Koin by resolving a plan repository and a membership repository
 * from the given scope. Each is looked up by its parameter's type.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.MembershipViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MembershipViewModelDefinition : Function2<Scope, DefinitionParameters, MembershipViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): MembershipViewModel {
        return MembershipViewModel(
            planRepository = scope.get(),
            manageMembershipRepository = scope.get()
        )
    }

}
