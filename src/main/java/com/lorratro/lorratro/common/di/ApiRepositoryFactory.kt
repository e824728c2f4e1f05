/*
 * Koin definition that builds an ApiRepository on top of the ApiClient resolved from the same
 * scope.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.ApiClient
import com.lorratro.lorratro.model.repository.ApiRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiRepositoryFactory: Function2<Scope, DefinitionParameters, ApiRepository>{

    /**
     * Resolving ApiClient in turn resolves ApiService, so a missing ApiService definition fails
     * here.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ApiRepository {
        return ApiRepository(scope.get<ApiClient>())
    }
}
