/*
 * Holds the reminder list for a reminders screen. Each load adds the default reminders if they are
 * missing, reads every reminder from the repository into reminders, and records page and analytics
 * events. Deleting or toggling a reminder writes through the repository first and then reloads
 * through initReminders, so observers get the updated list.
 */
package com.lorratro.lorratro.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ui.Event2
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.repository.reminder.ReminderRepository
import kotlinx.coroutines.launch

class ReminderViewModel(private val reminderRepository: ReminderRepository) : ViewModel() {


    val updateState = MutableLiveData<Event2<Any>>()
    val actionState = MutableLiveData<Event2<Any>>()



    val reminders = MutableLiveData<List<Reminder>>()

    fun initReminders() {
        viewModelScope.launch {
            reminderRepository.updateDefaultRemindersIfNotExists()
            val list = reminderRepository.getReminders()
            reminders.value = list
            reminderRepository.addEvent("reminders_page")
            EventTracker.instance.trackEvent("reminders screen", mapOf("notifications number" to list.size))
        }
    }

    fun deleteReminder(reminder: Reminder){
        viewModelScope.launch {
            reminderRepository.deleteReminder(reminder)
            initReminders()
        }
    }

    /**
     * The reload starts only after the switch finishes in this coroutine, and it logs the page
     * event and the tracking event again.
     */
    fun switchReminder(reminder: Reminder, enabled: Boolean){
        viewModelScope.launch {
            reminderRepository.switchReminder(reminder, enabled)
            initReminders()
        }
    }
}
