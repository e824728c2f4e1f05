/*
 * Koin definition that supplies the WorkManager for the scope's Android context through
 * WorkManager.getInstance.
 */
package com.lorratro.lorratro.common.di

import androidx.work.WorkManager

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WorkManagerFactory: Function2<Scope, DefinitionParameters, Any>{

    /**
     * SelfieRepositoryFactory looks up WorkManager by type, so this result must be registered as
     * WorkManager for that lookup to succeed.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Android context held by the Koin scope
        return WorkManager.getInstance(scope.androidContext())
    }
}
