/*
 * Koin definition that builds a CommunityRepository from the CommunityApi and the AppDao resolved
 * from the same scope.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.community.CommunityApi
import com.lorratro.lorratro.model.repository.community.CommunityRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommunityRepositoryFactory: Function2<Scope, DefinitionParameters, Any>{

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // CommunityApi is the single from ApiModuleBlock, so every repository built here shares
        // that one API object within a container.
        return CommunityRepository(scope.get<CommunityApi>(), scope.get<AppDao>())
    }
}
