package com.lorratro.lorratro.view.adapters

import android.widget.CompoundButton
import app.main.core.view.adapters.ReminderHost
import com.lorratro.lorratro.model.db.table.Reminder
import kotlinx.coroutines.CoroutineScope

class ReminderToggleHandler(
    val reminder: Reminder,
    val presenter: ReminderHost
){
    var toggled = false
    suspend fun invoke(scope: CoroutineScope, button: CompoundButton, switch: Boolean) {
        // Stored before logging and notifying, so both see the new switch value.
        toggled = switch
        l0.a.a.d.a("===> ${reminder.title} toggle: $toggled isOn: ${reminder.isOn()}")
        // The raw switch value is forwarded to the listener.
        presenter.reminderItemListener.onReminderSwitchChanged(reminder, toggled)
    }
}
