/*
 * Keeps reminders in the database and their scheduled alarms in step, and formats reminders for
 * display. Saving and switching write through appDao and then set or cancel the alarm through
 * reminderAlarmManager. On first use, updateDefaultRemindersIfNotExists seeds four default
 * reminders if none are stored. Times are kept as milliseconds since midnight, so 75600000 means
 * 21:00. addEvent records an event row on a background coroutine.
 */
package com.lorratro.lorratro.model.repository.reminder

import app.listeners.dayOfWeekShort
import app.listeners.millisOfDay
import app.ui.getReminderTriggerAtMillis
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.DAILY
import com.lorratro.lorratro.model.db.table.Event
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.db.table.WEEKLY
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class ReminderRepository(private val appDao: AppDao, private val reminderAlarmManager: ReminderAlarmManager) {

    // Enabled reminders first; within each group the order of getReminderTriggerAtMillis is kept
    suspend fun getReminders(): List<Reminder> {
        return appDao.getReminders().sortedBy { it.getReminderTriggerAtMillis() }.sortedByDescending { it.isOn }
    }


    /**
     * The alarm is scheduled before the row is written, whether or not the reminder is on.
     */
    suspend fun saveReminder(reminder: Reminder) {
        reminderAlarmManager.setReminderAlarm(reminder)
        appDao.insertReminder(reminder)
    }

    suspend fun getReminderById(id: String): Reminder {
        return appDao.getReminderById(id)
    }

    suspend fun deleteReminder(reminder: Reminder) {
        appDao.deleteReminder(reminder)
    }

    fun setReminderAlarm(reminder: Reminder) {
        reminderAlarmManager.setReminderAlarm(reminder)
    }

    fun cancelReminderAlarm(reminder: Reminder) {
        reminderAlarmManager.cancelReminderAlarm(reminder)
    }
    suspend fun switchReminder(reminder: Reminder, isOn: Boolean){
        // When the state is unchanged, this returns early so the row is not rewritten and the
        // alarm is not set or cancelled again.
        if(reminder.isOn == isOn){
            return
        }
        // The caller's object is changed before it is stored, so the caller sees the new state.
        // insertReminder also serves as the update here.
        reminder.isOn = isOn
        // update to database
        appDao.insertReminder(reminder)
        Timber.d("===> reminder updated: ${reminder.title}")
        if (isOn) {
            setReminderAlarm(reminder)
        } else {
            cancelReminderAlarm(reminder)
        }
    }

    private suspend fun saveDefaultReminders() {
        // Calendar is lenient by default, so adding 3 days rolls over the month end: January 30
        // becomes February 2, at 21:30.
        val calendar = Calendar.getInstance().apply {
            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH) + 3, 21, 30)
        }
        val date1 = calendar.time
        val calendar2 = Calendar.getInstance().apply {
            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH) + 6, 21, 30)
        }
        val date2 = calendar2.time
        Timber.d("===> date1: ${date1} === date2: ${date2}")

        val initList = arrayListOf(
            // 08:00 as millis of day
            Reminder(title = "Morning Routine \u2600\ufe0f", remindType = DAILY, time = 28800000L, isOn = false),
            // 21:00 as millis of day
            Reminder(title = "Evening Routine \uD83C\uDF19", remindType = DAILY, time = 75600000L, isOn = false),
            Reminder(
                title = "Treatment Checkup \uD83D\uDCF8", remindType = WEEKLY, day = date1.dayOfWeekShort(),
                time = calendar.millisOfDay()
            ),
            Reminder(
                title = "Treatment Checkup \uD83D\uDCF8", remindType = WEEKLY, day = date2.dayOfWeekShort(),
                time = calendar2.millisOfDay()
            )
        )

        // All four defaults are stored in one call. Only after that are their alarms scheduled.
        appDao.insertReminder(*initList.toTypedArray())
        // The two daily defaults are built with isOn = false, so these checks skip them. The two
        // weekly checkups get alarms with no check.
        if (initList[0].isOn) reminderAlarmManager.setReminderAlarm(initList[0])
        if (initList[1].isOn) reminderAlarmManager.setReminderAlarm(initList[1])
        reminderAlarmManager.setReminderAlarm(initList[2])
        reminderAlarmManager.setReminderAlarm(initList[3])

    }

    fun addEvent(eventType: String) {
        // The launch is fire-and-forget and is not tied to the caller's lifetime. The function
        // returns before the insert runs.
        GlobalScope.launch {
            Event(
                UUID.randomUUID().toString(),
                eventType,
                Date()
            ).run { Timber.i("inserted event: ${appDao.insertEvent(this)}") }
        }

    }

    suspend fun updateDefaultRemindersIfNotExists() {
        // Seeding happens only when the table is empty. Any stored reminder, even one that is off,
        // stops it.
        if (getReminders().isEmpty()) {
            saveDefaultReminders()
        }
    }

    fun getReminderTypeAsString(reminder: Reminder): String {
        return if (reminder.remindType == WEEKLY)
            "Weekly"
        else
            "Daily"
    }

    fun getTimeAsString(reminder: Reminder): String {
        // A time of 0 counts as unset, so a reminder at exactly midnight also shows "Set a time".
        if (reminder.time == 0L) return "Set a time"
        val day = if (reminder.remindType == WEEKLY) {
            var dayString = reminder.day
            // A weekly reminder with no stored day falls back to today's short day name.
            if (dayString.isEmpty()) dayString = Date().dayOfWeekShort()
            "$dayString,"
        } else ""
        // Formatting in UTC turns millis-of-day into plain clock time with no offset: 75600000
        // gives "21:00", and a weekly reminder shows "<day>,21:00".
        return "$day${SimpleDateFormat("HH:mm", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(reminder.time))}"
    }

    fun updateDayAndDateFromDate(reminder: Reminder, date: Date) {
        reminder.day = date.dayOfWeekShort()
        // The calendar uses the device time zone, so the stored time matches the local clock time
        // of date.
        reminder.time = Calendar.getInstance().run {
            time = date
            millisOfDay()
        }
    }
}
