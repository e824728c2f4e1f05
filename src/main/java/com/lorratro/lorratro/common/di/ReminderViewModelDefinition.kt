/*
 * Creates a ReminderViewModel around the ReminderRepository resolved from the calling Koin scope;
 * the return type is inferred from the constructor call.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.repository.reminder.ReminderRepository
import com.lorratro.lorratro.viewmodel.ReminderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReminderViewModelDefinition : (Scope, DefinitionParameters) -> ReminderViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ReminderViewModel(scope.get<ReminderRepository>())
}
