package com.lorratro.lorratro

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import android.content.Intent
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
            activity = build(cls, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
        } while (intent != null && activity.isFinishing)
        return activity
    }

    /** An activity's controller, kept so that [destroy] or [destroyAll] can end the activity. */
    fun <T : Activity> build(cls: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).also { controllers[it.get()] = it }

    /** The controller of an activity that [build] made: it pauses, resumes or recreates it as Android would. */
    fun controller(activity: Activity): ActivityController<out Activity> = controllers.getValue(activity)

    /** Destroys an activity that [build] made, as Android does once it has finished. */
    fun destroy(activity: Activity) {
        controllers.remove(activity)?.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** After a test: no activity of it goes on observing Room or the bus in the next test. */
    fun destroyAll() = controllers.keys.toList().forEach(::destroy)
}
