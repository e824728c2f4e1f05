/*
 * Koin definition that hands out the AppDao taken from the AppDatabase instance for the scope's
 * Android context.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.db.AppDatabase

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppDaoFactory: Function2<Scope, DefinitionParameters, Any>{

    /**
     * The !! throws NullPointerException if getInstance returns null, so creation fails rather
     * than yielding a null DAO.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Android context held by the Koin scope
        return AppDatabase.getInstance(scope.androidContext())!!.appDao()
    }
}
