/*
 * Checks where the device's push token goes and how incoming push messages are handled, for a
 * stored member with BackendStub running. The first test launches the app and compares the token
 * from FirebaseInstanceId with the Mixpanel people registration id and with the fcm_token on the
 * stub's user. The second builds IntercomPushMessagingService and feeds it messages directly,
 * counting what reaches the shadowed NotificationManager.
 */
package com.lorratro.lorratro

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.storedMember
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.common.IntercomPushMessagingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push: the device's token to Mixpanel at start and to the server from the paywall; the messages the push service gets. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Before
    fun storedMemberWithoutSubscription() {
        BackendStub.start()
        storedMember("ann@example.com")
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    @Test
    fun theDevicesTokenGoesToMixpanelAtStartAndToTheServerFromThePaywall() {
        // The token the app is expected to report, read from the instance-id task's result.
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        Launcher.launch()
        // Mixpanel's registration id already matches right after launch, while the server copy
        // arrives later, so only that one is waited for.
        assertEquals(token, EventTracker.mixpanel.people.pushRegistrationId)
        waitFor("the token on the server") { BackendStub.user("ann@example.com").get("fcm_token")?.asString == token }
    }

    @Test
    fun anIntercomPushGoesToIntercomAndAnyOtherToMixpanelsNotification() {
        // buildService().create() runs onCreate, so onMessageReceived can be called directly
        // without a real delivery.
        val service = Robolectric.buildService(IntercomPushMessagingService::class.java).create().get()
        val notifications = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(NotificationManager::class.java))

        // This message carries an mp_message too, yet the receiver value "intercom_sdk" means no
        // notification may be posted.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("receiver", "intercom_sdk").addData("mp_message", "Ann replied").build())
        // Idling runs any work the service posted to the main looper before the notifications are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, notifications.allNotifications.size)

        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("mp_message", "Your kit ships today").build())
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one notification was posted; its text is the message's
        // mp_message value.
        assertEquals("Your kit ships today", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
