package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.reminder.ReminderRepository
import com.lorratro.lorratro.viewmodel.ReminderViewModel
import j0.d.b.h.a
import org.koin.core.scope.Scope

/**
 * Needs a ReminderRepository resolvable in the scope; the parameters argument is unused.
 */
object ReminderViewModelDefinition : (Scope, a) -> ReminderViewModel {
    override fun invoke(scope: Scope, parameters: a) =
        ReminderViewModel(scope.get<ReminderRepository>())
}
