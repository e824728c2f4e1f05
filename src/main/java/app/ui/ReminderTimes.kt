/*
 * Computes when a Reminder should next fire, on the SystemClock.elapsedRealtime() time base, by
 * adding a delay to the current time since boot. `time` is compared with millisOfDay, so it is
 * milliseconds since midnight. Weekly reminders wait for their weekday, and all others fire next
 * at that time of day. Also gives an id-based hash and the milliseconds left until midnight.
 */
@file:JvmName("ReminderTimes")

package app.ui

import android.os.SystemClock
import app.listeners.millisOfDay
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.db.table.WEEKLY
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Reminder.getReminderTriggerAtMillis(): Long {
    val currentTime = SystemClock.elapsedRealtime()
    var delayWithBoot = 0
    // Both today's "EE" name in Locale.US and `day` are looked up in this list; only relative
    // positions matter.
    val weekDays = listOf("Fri", "Sat", "Sun", "Mon", "Tue", "Wed", "Thu")
    if (remindType == WEEKLY) {
        val date = Calendar.getInstance().time
        val sdf = SimpleDateFormat("EE", Locale.US)
        val today = sdf.format(date)
        val todayIndex = weekDays.indexOf(today)
        val reminderIndex = weekDays.indexOf(day)
        if (reminderIndex < todayIndex) {
            // Example: today Sun (2) and reminder Sat (1) give 7-2-1+1 = 5 full days (Mon to Fri),
            // plus the rest of today, plus `time`.
            val daysLeft = weekDays.size - todayIndex - 1 + reminderIndex
            delayWithBoot = daysLeft * 24 * 60 * 60 * 1000 + time.toInt() + getMillisUntilMidnight()
        } else if (todayIndex == reminderIndex) {
            if (Calendar.getInstance().millisOfDay() < time.toInt()) {
                delayWithBoot = time.toInt() - Calendar.getInstance().millisOfDay().toInt()
            } else {
                // full days after tonight until the same weekday next week
                val daysLeft = weekDays.size - 1
                // The largest case, 6 days plus under two days, stays below Int's maximum.
                delayWithBoot = daysLeft * 24 * 60 * 60 * 1000 + time.toInt() + getMillisUntilMidnight()
            }
        } else {
            // full days after tonight until the reminder's weekday
            val daysLeft = reminderIndex - todayIndex - 1
            delayWithBoot = daysLeft * 24 * 60 * 60 * 1000 + time.toInt() + getMillisUntilMidnight()
        }
    } else {
        val millisToday = Calendar.getInstance().millisOfDay()
        // If the time has already passed today, including an exact match, it waits until tomorrow.
        if (millisToday >= time.toInt()) {
            delayWithBoot = getMillisUntilMidnight() + time.toInt()
        } else {
            delayWithBoot = time.toInt() - millisToday.toInt()
        }
    }

    return currentTime + delayWithBoot

}
/**
 * Sums character codes, so the result does not depend on character order, and an empty id gives 0.
 */
fun Reminder.getIdHash(): Int {
    var hash = 0
    for (char in id.toCharArray()) {
        hash += char.toInt()

    }
    return hash
}

/**
 * Subtracts millisOfDay from the 86,400,000 ms in a day.
 */
fun getMillisUntilMidnight(): Int {
    val dayMillis = 1000 * 60 * 60 * 24
    return dayMillis - Calendar.getInstance().millisOfDay().toInt()

}
