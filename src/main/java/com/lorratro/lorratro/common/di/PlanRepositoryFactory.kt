/*
 * Koin definition that builds a PlanRepository whose only dependency is the AppDao resolved from
 * the scope.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.PlanRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlanRepositoryFactory: Function2<Scope, DefinitionParameters, Any>{

    /**
     * The result is returned as Any, so the compiler does not check it against the registered
     * type.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        return PlanRepository(scope.get<AppDao>())
    }
}
