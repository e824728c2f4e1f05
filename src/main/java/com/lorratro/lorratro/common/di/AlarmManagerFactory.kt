/*
 * Gets the system AlarmManager for Koin by asking the scope's Android context for the alarm
 * service.
 */
package com.lorratro.lorratro.common.di

import android.app.AlarmManager
import android.content.Context.ALARM_SERVICE

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmManagerFactory: Function2<Scope, DefinitionParameters, Any>{

    /**
     * The return type is Any, so only the cast checks the result, and a null or different service
     * object makes the cast throw.
     */
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Android context held by the Koin scope
        return scope.androidContext().getSystemService(ALARM_SERVICE) as AlarmManager
    }
}
