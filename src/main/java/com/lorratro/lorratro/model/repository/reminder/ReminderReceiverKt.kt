/*
 * Creates the notification channel that ReminderReceiver posts reminders to, named after the app
 * and described with the reminders string. CHANNEL_ID is the key shared by both files.
 */
@file:JvmName("ReminderReceiverKt")

package com.lorratro.lorratro.model.repository.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.lorratro.lorratro.R

/**
 * This value must match between channel creation and NotificationCompat.Builder, or notifications
 * target a channel that does not exist.
 */
const val CHANNEL_ID = "111"

fun createNotificationChannel(context: Context) {
    // Create the NotificationChannel, but only on API 26+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = context.getString(R.string.app_name)
        val descriptionText = context.getString(R.string.reminders)
        // On API 26+ the channel importance, not the builder's priority, decides how intrusive the
        // notification is.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel(CHANNEL_ID, name, importance)
        channel.description = descriptionText

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.createNotificationChannel(channel)
    }
}
