/*
 * Koin definition that supplies the AppDatabase from AppDatabase.getInstance, using the scope's
 * Android context.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.db.AppDatabase

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppDatabaseFactory: Function2<Scope, DefinitionParameters, Any>{

    /**
     * The return type is Any, so the registered type is not checked here, and a null from
     * getInstance throws at the !!.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Android context held by the Koin scope
        return AppDatabase.getInstance(scope.androidContext())!!
    }
}
