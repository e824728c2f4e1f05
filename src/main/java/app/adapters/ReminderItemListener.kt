/*
 * Callbacks a reminder list raises for a row's switch toggle and row tap.
 */
package app.adapters

import com.lorratro.lorratro.model.db.table.Reminder

interface ReminderItemListener {
    fun onReminderSwitchChanged(reminder: Reminder, checked: Boolean)
    fun onReminderClicked(reminder: Reminder)
}
