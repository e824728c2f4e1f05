/*
 * Handles incoming Firebase messages only by logging two things: the data payload when it has
 * entries, and the notification body when present. Because super is not called, Mixpanel's own
 * message handling does not run for messages reaching this service.
 */
package com.lorratro.lorratro.common

import com.google.firebase.messaging.RemoteMessage
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService
import timber.log.Timber

class NotifierService : MixpanelFCMMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.data.size > 0) {
            Timber.d("Message data payload: ${remoteMessage.data}")

            val customerIoDeliveryToken = remoteMessage.data["CIO-Delivery-Token"]
            val customerIoDeliveryId = remoteMessage.data["CIO-Delivery-ID"]
        }

        remoteMessage.notification?.let {
            Timber.d("Message Notification Body: ${it.body}")
        }
    }
}
