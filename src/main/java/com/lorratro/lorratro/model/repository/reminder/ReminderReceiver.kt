/*
 * Turns each reminder alarm broadcast into a notification. It reads the request code and title
 * that ReminderAlarmManager put in the intent, builds a deep link into the reminders screen, makes
 * sure the notification channel exists, and then posts the notification.
 */
package com.lorratro.lorratro.model.repository.reminder

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageActivity
import timber.log.Timber

class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // routine to show notification
        val requestCode = intent.getIntExtra("requestCode", -1)
        val title = intent.getStringExtra("title")

        Timber.d("===> notification received: $requestCode")

        // These arguments reach remindersFragment through the deep link.
        val bundle = Bundle()
        bundle.putString(
            "destination",
            "reminder"
        )

        // Navigate to home activity from notification
        val pendingIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.home_activity_nav_graph)
            .setDestination(R.id.remindersFragment)
            .setComponentName(HomePageActivity::class.java)
            .setArguments(bundle)
            .createPendingIntent()

        // The title extra, which may be null, becomes the body text, and auto-cancel removes the
        // notification once it is tapped.
        val notification =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_lorratro_logo)
                .setContentTitle("Skinwise")
                .setContentText(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        val notificationCompat: Notification = notification.build()
        val notificationManagerCompat = NotificationManagerCompat.from(context)

        // Channels exist only from API 26, and a notification posted to a missing channel is not
        // shown there, so the channel is created on first use before notify.
        if (Build.VERSION.SDK_INT >= 26 &&
            notificationManagerCompat.getNotificationChannel(CHANNEL_ID) == null
        ) {
            createNotificationChannel(context)
        }

        // Notifications with the same request code replace each other, so each reminder keeps a
        // single notification.
        notificationManagerCompat.notify(requestCode, notificationCompat)

    }

}
