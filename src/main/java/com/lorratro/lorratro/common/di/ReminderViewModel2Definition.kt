/*
 * Creates a ReminderViewModel2 around the ReminderRepository resolved from the calling Koin scope,
 * ignoring any definition parameters passed in.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.ReminderViewModel2
import com.lorratro.lorratro.model.repository.reminder.ReminderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReminderViewModel2Definition : (Scope, DefinitionParameters) -> ReminderViewModel2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReminderViewModel2 =
        ReminderViewModel2(scope.get<ReminderRepository>())
}
