/*
 * Koin definition that builds a CheckoutRepository from the scope's AppDao and ApiRepository,
 * pairing the database access object with the network repository.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.CheckoutRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutRepositoryFactory: Function2<Scope, DefinitionParameters, Any>{

    /**
     * Getting ApiRepository builds the ApiClient and ApiService chain from ApiModuleBlock if it
     * does not exist yet.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        return CheckoutRepository(scope.get<AppDao>(), scope.get<ApiRepository>())
    }
}
