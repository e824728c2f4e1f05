/*
 * Koin definition that builds an AppRepository from the value of SecT409Field.y(scope), the
 * AppDatabase and the SelfieRepository resolved from the same scope.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository

import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppRepositoryFactory: Function2<Scope, DefinitionParameters, Any>{

    /**
     * AppDatabase and SelfieRepository must both be resolvable from this scope. If either is
     * missing, Koin fails when it creates the AppRepository.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // first argument is an Android object supplied by the Koin scope
        return AppRepository(SecT409Field.y(scope), scope.get<AppDatabase>(), scope.get<SelfieRepository>())
    }
}
