package com.lorratro.lorratro.common.di

import android.content.Context

import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.selfie.SelfieApi
import com.lorratro.lorratro.model.repository.selfie.SelfieRepository

import androidx.work.WorkManager

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelfieRepositoryFactory: Function2<Scope, DefinitionParameters, Any>{

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Context is looked up as an ordinary definition. It and the WorkManager must both be
        // registered, or creation fails.
        return SelfieRepository(scope.get<Context>(), scope.get<SelfieApi>(), scope.get<AppDao>(), scope.get<WorkManager>())
    }
}
