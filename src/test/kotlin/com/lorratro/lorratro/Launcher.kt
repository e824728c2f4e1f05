package com.lorratro.lorratro

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app as Android would: the launcher activity, then each activity it starts in turn. */
object Launcher {
    fun launch(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity", intent)
        var activity: Activity
        do {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
        } while (intent != null && activity.isFinishing)
        return activity
    }
}
