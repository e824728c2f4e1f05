/*
 * Koin definition that builds a ProductRepository whose only dependency is the AppDao resolved
 * from the scope.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.ProductRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductRepositoryFactory: Function2<Scope, DefinitionParameters, Any>{

    /**
     * The result is returned as Any, so the registered type is not checked here, and a missing
     * AppDao makes this get fail.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        return ProductRepository(scope.get<AppDao>())
    }
}
