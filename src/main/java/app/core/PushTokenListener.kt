/*
 * Takes the Firebase instance-ID task result and, on success, sends the token to Intercom's push
 * client and sets it as the Mixpanel people push registration ID.
 */
package app.core

import android.app.Application
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult
import com.lorratro.lorratro.common.EventTracker
import io.intercom.android.sdk.push.IntercomPushClient
import timber.log.Timber

class PushTokenListener (private val application: Application): OnCompleteListener<InstanceIdResult> {

    override fun onComplete(task: Task<InstanceIdResult>) {
        application.apply {
            // A failed task is ignored without logging; result is read only after success.
            if (!task.isSuccessful) return

            task.result!!.let {
                val token = it.token
                Timber.d("PUSH MESSAGE token received $token")
                IntercomPushClient().sendTokenToIntercom(application, token)
                EventTracker.mixpanel.people.setPushRegistrationId(token)
            }
        }
    }
}
