package com.lorratro.lorratro.common

import com.google.firebase.messaging.RemoteMessage
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import io.intercom.android.sdk.push.IntercomPushClient
import timber.log.Timber
import org.koin.android.ext.android.get

class IntercomPushMessagingService : MixpanelFCMMessagingService() {

    private val apiRepository: ApiRepository by lazy { this.get<ApiRepository>() }
    private val appRepository: AppRepository by lazy { this.get<AppRepository>() }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("Intercom push message received")
        val intercomPushClient = IntercomPushClient()

        if (intercomPushClient.isIntercomPush(remoteMessage.data)) {
            // The push came from Intercom, so the Intercom SDK displays it.
            intercomPushClient.handlePush(application, remoteMessage.data)
        } else {
            // Any other push is left to the Mixpanel messaging service.
            super.onMessageReceived(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Send the new push token to Intercom.
        IntercomPushClient().sendTokenToIntercom(application, token)

        // Pass the new push token to Mixpanel as well.
        EventTracker.mixpanel.people.setPushRegistrationId(token)
    }
}
