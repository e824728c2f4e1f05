/*
 * Koin definition that wraps the ApiService resolved from the same scope in a new ApiClient.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.ApiClient
import com.lorratro.lorratro.model.api.ApiService

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiClientFactory: Function2<Scope, DefinitionParameters, ApiClient>{

    /**
     * ApiModuleBlock registers this as a single, so Koin runs it once and reuses the client.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ApiClient {
        return ApiClient(scope.get<ApiService>())
    }
}
