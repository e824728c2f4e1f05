package com.lorratro.lorratro.common.di

import app.viewmodel.ReminderViewModel2
import com.lorratro.lorratro.model.repository.reminder.ReminderRepository
import j0.d.b.h.a
import org.koin.core.scope.Scope

/**
 * Needs a ReminderRepository resolvable in the scope; the parameters argument is unused.
 */
object ReminderViewModel2Definition : (Scope, a) -> ReminderViewModel2 {
    override fun invoke(scope: Scope, parameters: a): ReminderViewModel2 =
        ReminderViewModel2(scope.get<ReminderRepository>())
}
