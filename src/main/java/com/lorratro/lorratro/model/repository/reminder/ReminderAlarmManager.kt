/*
 * Schedules and cancels repeating alarms for reminders. setReminderAlarm first clears any earlier
 * alarm, then registers a new one. Both it and cancelReminderAlarm build the same broadcast
 * PendingIntent aimed at ReminderReceiver and keyed by the reminder's id hash, which lets a later
 * call find and replace or remove the alarm.
 */
package com.lorratro.lorratro.model.repository.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.ui.getIdHash
import app.ui.getReminderTriggerAtMillis
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.db.table.WEEKLY
import timber.log.Timber

class ReminderAlarmManager(
    private val context: Context,
    private val alarmManager: AlarmManager
) {

    fun setReminderAlarm(reminder: Reminder) {

        val nextAlarmTime = reminder.getReminderTriggerAtMillis()

        // Remind type 7 repeats weekly, every other type repeats daily
        val interval = if (reminder.remindType == WEEKLY) AlarmManager.INTERVAL_DAY * 7
        else
            AlarmManager.INTERVAL_DAY

        Timber.i("===> nextAlarmTime: $nextAlarmTime")
        Timber.i("===> intervalOfReminder: $interval")

        // Cancelling first matches on the same request code and receiver, so an alarm already set
        // for this reminder is removed rather than left running beside the new one.
        cancelReminderAlarm(reminder)
        // Inexact repeating lets the system batch alarms, so delivery may drift from
        // nextAlarmTime; the wakeup type wakes the device to fire it.
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            nextAlarmTime,
            interval,
            getIntentFromReminder(reminder)
        )
    }

    private fun getIntentFromReminder(reminder: Reminder): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java).apply {
            // The request code travels as an extra so the receiver can reuse it as the
            // notification id.
            putExtra("requestCode", reminder.getIdHash())
            putExtra("title", reminder.title)
        }

        // FLAG_IMMUTABLE exists only from API 23, so older devices pass no flags.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getBroadcast(
            context,
            reminder.getIdHash(), intent, PendingIntent.FLAG_IMMUTABLE
        )
        else PendingIntent.getBroadcast(context, reminder.getIdHash(), intent, 0)
    }

    fun cancelReminderAlarm(reminder: Reminder) {
        alarmManager.cancel(getIntentFromReminder(reminder))
    }

}
