/*
 * Backs a reminder editor: init loads a reminder or builds a daily one, fills the title, type and
 * time LiveData from it, and save writes it back. The reminder is lateinit, so updateTypeText,
 * updateTimeText and save throw if called before init's coroutine has assigned it. Of the one-shot
 * Event2 results, only createResult is posted here.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ui.DialogData
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.repository.reminder.ReminderRepository
import kotlinx.coroutines.launch

class ReminderViewModel2(val reminderRepository: ReminderRepository) : ViewModel() {

    lateinit var reminder: Reminder
    val deleteResult = MutableLiveData<app.common.ui.Event2<Any>>()
    val updateResult = MutableLiveData<app.common.ui.Event2<Any>>()
    val countResult = MutableLiveData<app.common.ui.Event2<Int>>()
    val createResult = MutableLiveData<app.common.ui.Event2<Any>>()
    val cancelResult = MutableLiveData<app.common.ui.Event2<Any>>()

    val titleText = MutableLiveData<String>()
    val timeText = MutableLiveData<String>()

    val typeText = MutableLiveData<String>()

    val stateResult = MutableLiveData<DialogData>()

    open fun updateTypeText() {
        typeText.value = reminderRepository.getReminderTypeAsString(reminder)
    }

    open fun updateTimeText() {
        timeText.value = reminderRepository.getTimeAsString(reminder)
    }

    /**
     * Edits the stored reminder with this id, or a new daily one when the id is null.
     */
    fun init(reminderId: String?) {
        // viewModelScope runs on the main thread, so the LiveData values can be set directly.
        viewModelScope.launch {
            reminder = reminderId?.let { reminderRepository.getReminderById(it) } ?: Reminder.createDailyReminder()
            titleText.value = reminder.title
            updateTypeText()
            updateTimeText()
        }
    }

    /**
     * Stores the reminder under the typed title and schedules its alarm, then closes the screen.
     */
    fun save() {
        // The title is copied before launching, with an empty string when nothing was typed;
        // createResult fires only after saveReminder returns.
        reminder.title = titleText.value ?: ""
        viewModelScope.launch {
            reminderRepository.saveReminder(reminder)
            createResult.value = app.common.ui.Event2(Any())
        }
    }
}
