package app

import app.listeners.CreateReminderAction

/**
 * The reminders list's navigation actions.
 */
object RemindersFragmentDirections {
    fun actionRemindersToCreateReminderFragment(): CreateReminderAction = CreateReminderAction()
}
