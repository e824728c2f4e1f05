package com.lorratro.lorratro.common

import com.google.firebase.messaging.RemoteMessage
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService
import l0.a.a

class NotifierService : MixpanelFCMMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.data.size > 0) {
            a.d.a("Message data payload: ${remoteMessage.data}", *emptyArray())

            val customerIoDeliveryToken = remoteMessage.data["CIO-Delivery-Token"]
            val customerIoDeliveryId = remoteMessage.data["CIO-Delivery-ID"]
        }

        remoteMessage.notification?.let {
            a.d.a("Message Notification Body: ${it.a}", *emptyArray())
        }
    }
}
