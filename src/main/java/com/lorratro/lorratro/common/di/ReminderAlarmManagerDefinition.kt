/*
 * Builds a ReminderAlarmManager from the Android context and an AlarmManager resolved from the
 * same Koin scope.
 */
package com.lorratro.lorratro.common.di

import android.app.AlarmManager
import com.lorratro.lorratro.model.repository.reminder.ReminderAlarmManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object ReminderAlarmManagerDefinition : (Scope, DefinitionParameters) -> ReminderAlarmManager {
    /**
     * scope.androidContext() only works if Koin was started with an Android context.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReminderAlarmManager =
        ReminderAlarmManager(scope.androidContext(), scope.get<AlarmManager>())
}
