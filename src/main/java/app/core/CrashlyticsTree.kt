package app.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree : l0.a.a.b_2() {

    override fun g(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only priorities above WARN, such as ERROR and ASSERT, reach Crashlytics.
        if (priority == Log.VERBOSE ||
            priority == Log.DEBUG ||
            priority == Log.INFO ||
            priority == Log.WARN) {
            return
        }

        // With no throwable, the message is wrapped in an exception so it is still recorded.
        val e = t ?: Exception(message)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
