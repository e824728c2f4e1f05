/*
 * Timber tree that sends log calls to Firebase Crashlytics as recorded exceptions.
 */
package app.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Verbose, debug, info and warn are dropped, so only error, assert or other priorities
        // reach Crashlytics.
        if (priority == Log.VERBOSE ||
            priority == Log.DEBUG ||
            priority == Log.INFO ||
            priority == Log.WARN) {
            return
        }

        // Without a throwable, the message is wrapped in a new Exception; the tag is never sent.
        val e = t ?: Exception(message)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
