/*
 * Builds the shipping repository from the local user data source, the API repository and the user
 * repository.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import com.lorratro.lorratro.model.repository.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every dependency is resolved by type when the singleton is first requested, and definition
 * parameters are ignored.
 */
val ShippingRepositoryDefinition: (Scope, DefinitionParameters) -> ShippingRepository = { scope, _ ->
    ShippingRepository(
        userDataSource = scope.get<UserLocalDataSource>(),
        apiRepository = scope.get<ApiRepository>(),
        userRepository = scope.get<UserRepository>()
    )
}
