/*
 * Applies a repeat-type choice to the reminder being edited: index 0 sets DAILY and any other
 * index sets WEEKLY. The view model's type and time texts are then refreshed.
 */
package com.lorratro.lorratro

import com.lorratro.lorratro.model.db.table.DAILY
import com.lorratro.lorratro.model.db.table.WEEKLY

class RepeatTypeSelectionHandler(val fragment: CreateReminderFragment) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        with(fragment) {
            viewModel.reminder.apply {
                val remindType = if (selectedIndex == CreateReminderFragment.DEFAULT_ID) DAILY else WEEKLY
                this.remindType = remindType
            }
            viewModel.updateTypeText()
            viewModel.updateTimeText()
        }
    }
}
