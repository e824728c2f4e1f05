/*
 * Koin definition that builds a UserRepository from the AppDao and the UserApi resolved from the
 * same scope.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.api.UserApi
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.UserRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserRepositoryFactory: Function2<Scope, DefinitionParameters, Any>{

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // UserApi is the ApiModuleBlock single, so each UserRepository built here uses that shared
        // API object.
        return UserRepository(scope.get<AppDao>(), scope.get<UserApi>())
    }
}
