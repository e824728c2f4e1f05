package app.core

import android.app.Application
import com.lorratro.lorratro.common.EventTracker
import io.intercom.android.sdk.push.IntercomPushClient

class PushTokenListener (private val application: Application): b.h.a.e.n.c<b.h.c.r.l> {

    override fun a(task: b.h.a.e.n.g<b.h.c.r.l>) {
        application.apply {
            // Returns early when the task check fails. Otherwise the token goes to Intercom and
            // the event tracker.
            if (!task.n()) return

            // Throws if the task has no result.
            task.j()!!.let {
                val token = it.a()
                l0.a.a.d.a("PUSH MESSAGE token received $token")
                IntercomPushClient().sendTokenToIntercom(application, token)
                EventTracker.mixpanel.i_2.h(token)
            }
        }
    }
}
