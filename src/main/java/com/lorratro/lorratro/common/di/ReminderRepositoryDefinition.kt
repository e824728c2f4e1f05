/*
 * Builds a ReminderRepository from an AppDao and a ReminderAlarmManager, both resolved by type
 * from the Koin scope it runs in; the definition parameters go unused.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.reminder.ReminderAlarmManager
import com.lorratro.lorratro.model.repository.reminder.ReminderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ReminderRepositoryDefinition : (Scope, DefinitionParameters) -> ReminderRepository {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReminderRepository =
        ReminderRepository(scope.get<AppDao>(), scope.get<ReminderAlarmManager>())
}
