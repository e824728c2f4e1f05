/*
 * Builds a ManageMembershipRepository for Koin by pulling its API, DAO and client from the graph.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.ManageMembershipRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManageMembershipRepositoryDefinition : Function2<Scope, DefinitionParameters, ManageMembershipRepository> {
    override fun invoke(
        scope: Scope, parametersHolder: DefinitionParameters,
    ): ManageMembershipRepository {
        // Each scope.get() infers the requested type from its named constructor parameter. If a
        // binding is missing, Koin throws when this definition runs.
        return ManageMembershipRepository(
            manageMembershipApi = scope.get(),
            appDao = scope.get(),
            apiClient = scope.get()
        )
    }
}
