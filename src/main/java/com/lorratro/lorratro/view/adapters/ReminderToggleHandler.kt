/*
 * Handles a reminder's switch change by keeping the new state and passing the reminder and that
 * state to the adapter's item listener.
 */
package com.lorratro.lorratro.view.adapters

import android.widget.CompoundButton
import app.adapters.ReminderListAdapter
import com.lorratro.lorratro.model.db.table.Reminder
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class ReminderToggleHandler(
    val reminder: Reminder,
    val presenter: ReminderListAdapter
){
    var toggled = false
    suspend fun invoke(scope: CoroutineScope, button: CompoundButton, switch: Boolean) {
        // Stored first so that the log line and the listener call both see the new state.
        toggled = switch
        Timber.d("===> ${reminder.title} toggle: $toggled isOn: ${reminder.isOn}")
        presenter.reminderItemListener.onReminderSwitchChanged(reminder, toggled)
    }
}
