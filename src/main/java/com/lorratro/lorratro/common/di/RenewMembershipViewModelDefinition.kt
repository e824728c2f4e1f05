/*
 * Builds a RenewMembershipViewModel for Koin from three repositories resolved in the calling
 * scope.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.viewmodel.RenewMembershipViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RenewMembershipViewModelDefinition : Function2<Scope, DefinitionParameters, RenewMembershipViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: DefinitionParameters,
    ): RenewMembershipViewModel {
        // Named arguments tie each scope.get() to its parameter. The type Koin looks up therefore
        // follows the parameter, not the order of the arguments.
        return RenewMembershipViewModel(
            manageMembershipRepository = scope.get(),
            apiRepository = scope.get(),
            appRepository = scope.get()
        )
    }

}
