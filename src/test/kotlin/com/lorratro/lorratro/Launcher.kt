package com.lorratro.lorratro

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as Android would: the launcher activity, then each activity it starts in turn. */
object Launcher {
    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    fun launch(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher activity", intent)
        var activity: Activity
        do {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
            val controller = Robolectric.buildActivity(cls, intent).setup()
            activity = controller.get()
            controllers[activity] = controller
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
        } while (intent != null && activity.isFinishing)
        return activity
    }

    /** Destroys an activity that [launch] started, as Android does once it has finished. */
    fun destroy(activity: Activity) {
        controllers.remove(activity)?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
