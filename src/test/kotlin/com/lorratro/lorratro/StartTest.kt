/*
 * Launches the app cold and checks the intro carousel: the step text on its first page, and the
 * text after moving to the second page. No server is used. Koin is stopped after each test so that
 * the next launch can start it again.
 */
package com.lorratro.lorratro

import android.os.Looper
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorratro.lorratro.view.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun launcherOpensIntroCarouselOnItsFirstPage() {
        val activity = Launcher.launch()
        assertTrue(activity is MainActivity)
        assertEquals(0, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals("Step 1: Answer a few questions about your skin", activity.findViewById<TextView>(R.id.steps).text.toString())
    }

    @Test
    fun swipeShowsTheNextPage() {
        val activity = Launcher.launch()
        // Setting the page index has the same effect as a swipe; idling lets the page change
        // update the step text.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Step 2: Scan your face with your camera", activity.findViewById<TextView>(R.id.steps).text.toString())
    }
}
