package com.lorratro.lorratro.common.di

import android.app.AlarmManager
import com.lorratro.lorratro.model.repository.reminder.ReminderAlarmManager
import j0.d.b.h.a
import org.bouncycastle.math.ec.custom.sec.SecT409Field
import org.koin.core.scope.Scope

/**
 * Builds a new ReminderAlarmManager on each call; AlarmManager must already be resolvable in this
 * scope.
 */
object ReminderAlarmManagerDefinition : (Scope, a) -> ReminderAlarmManager {
    override fun invoke(scope: Scope, parameters: a): ReminderAlarmManager =
        ReminderAlarmManager(SecT409Field.z(scope), scope.get<AlarmManager>())
}
