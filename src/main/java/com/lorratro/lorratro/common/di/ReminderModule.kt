/*
 * Registers the reminder graph into the Koin module it is given: the alarm manager and repository
 * as singletons, and two reminder view models built per owner.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.ReminderViewModel2
import com.lorratro.lorratro.model.repository.reminder.ReminderAlarmManager
import com.lorratro.lorratro.model.repository.reminder.ReminderRepository
import com.lorratro.lorratro.viewmodel.ReminderViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ReminderModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Singletons are created lazily on first lookup, so their order here does not affect
        // resolution.
        module.single(definition = ReminderAlarmManagerDefinition)
        module.single(definition = ReminderRepositoryDefinition)
        module.viewModel(definition = ReminderViewModel2Definition)
        module.viewModel(definition = ReminderViewModelDefinition)
    }
}
