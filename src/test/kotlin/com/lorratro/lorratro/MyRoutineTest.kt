/*
 * Opens drawer pages of the home activity for a logged-in member and checks where navigation goes
 * and what the web views load. openFromDrawer opens the drawer without animation and runs the menu
 * item's action as a selection would. It then idles the main looper so the navigation has finished
 * before anything is asserted. The routine test taps the evening video into the full-screen player
 * and uses the close buttons to go back up to the home page. The help-center test checks the
 * loaded page and its close button.
 */
package com.lorratro.lorratro

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.lorratro.backend.BackendStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's pages: the routine videos and the help center (our mission: HomeShellTest). */
@RunWith(RobolectricTestRunner::class)
class MyRoutineTest {

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /**
     * Runs every task queued on Robolectric's paused main looper; clicks and navigation post their
     * work there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FragmentActivity.openFromDrawer(item: Int) {
        findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START, false)
        // performIdentifierAction runs the item's action directly, so no tap on the drawer's item
        // views is needed.
        findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        idle()
    }

    @Test
    fun theEveningVideoOpensFullScreenAndClosesBackToTheRoutine() {
        val activity = Accounts.logInMember("ann@example.com")
        activity.openFromDrawer(R.id.drawer_my_routine)
        assertEquals(R.id.myRoutineFragment, activity.home().currentDestination!!.id)

        val list = activity.findViewById<RecyclerView>(R.id.myRoutineRecyclerView)
        // Without a window the RecyclerView has no size, so it is measured and laid out at
        // 1080x4000 to bind all four rows. findViewHolderForAdapterPosition returns null for an
        // unbound row, and the evening row at position 3 must be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        assertEquals(4, list.adapter!!.itemCount)
        val evening = list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<WebView>(R.id.eveningWebView)
        val now = SystemClock.uptimeMillis()
        // A lone ACTION_UP at (10, 10), with down time equal to event time, goes through the web
        // view's touch handling; the next assert expects it to open the full-screen player.
        evening.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle()

        assertEquals(R.id.fullScreenWebViewFragment, activity.home().currentDestination!!.id)
        // The WebView shadow's lastLoadedUrl holds the last URL given to loadUrl, here the evening
        // video's embed page.
        assertEquals("https://fast.wistia.com/embed/medias/6h10ad7ne7",
            shadowOf(activity.findViewById<WebView>(R.id.fullScreenWebView)).lastLoadedUrl)
        // Closing takes two steps: closeButton returns to the routine list, and
        // closeDailyRoutineButton returns from there to the home page.
        activity.findViewById<View>(R.id.closeButton).performClick()
        idle()
        assertEquals(R.id.myRoutineFragment, activity.home().currentDestination!!.id)
        activity.findViewById<View>(R.id.closeDailyRoutineButton).performClick()
        idle()
        assertEquals(R.id.homePageFragment, activity.home().currentDestination!!.id)
    }

    @Test
    fun helpCenterShowsItsPageAndCloses() {
        val activity = Accounts.logInMember("ann@example.com")
        activity.openFromDrawer(R.id.drawer_help_center)
        // The help-center WebView has loaded its page by the time the drawer action and idle
        // return, so no wait is needed.
        assertEquals("https://www.support-center.example/support",
            shadowOf(activity.findViewById<WebView>(R.id.helpCenter)).lastLoadedUrl)
        activity.findViewById<View>(R.id.closeHelpCenterButton).performClick()
        idle()
        assertEquals(R.id.homePageFragment, activity.home().currentDestination!!.id)
    }
}
