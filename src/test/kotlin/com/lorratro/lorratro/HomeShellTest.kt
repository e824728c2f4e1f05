/*
 * Exercises HomePageActivity's shell after log-in: the bottom bar and its tabs graph, the toolbar
 * title, the side drawer whose items lead into the home graph, and how back behaves. Tabs are
 * changed by setting selectedItemId, drawer items are chosen with performIdentifierAction on the
 * drawer's menu, and back goes through the OnBackPressedDispatcher, with the main looper drained
 * after each so navigation has run. Destinations are read from two NavControllers, tabs() and
 * home(), by which graph a screen belongs to. The stub backend starts before each test and the
 * accounts helper resets after.
 */
package com.lorratro.lorratro

import android.view.View
import android.widget.ImageButton
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.view.ui.HomePageActivity
import com.lorratro.lorratro.view.ui.HomePageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** The home shell a member reaches after log-in: tabs, toolbar, drawer and back. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest {

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun memberSeesTheTabsAndOpensOurMissionFromTheDrawer() {
        val activity = Accounts.logInMember("ann@example.com")
        assertTrue(activity is HomePageActivity)

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Five tab items, with the daily routine selected first and the toolbar title left empty
        // on that tab.
        assertEquals(5, bar.menu.size())
        assertEquals(R.id.bottom_daily_routine, bar.selectedItemId)
        assertEquals(R.id.bottom_daily_routine, activity.tabs().currentDestination!!.id)
        assertEquals("", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        bar.selectedItemId = R.id.bottom_shop
        idle()
        assertEquals(R.id.bottom_shop, activity.tabs().currentDestination!!.id)
        // Switching to the shop tab both moves the tabs graph and sets the toolbar title.
        assertEquals("Shop", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        bar.selectedItemId = R.id.bottom_daily_routine
        idle()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Passing false opens the drawer without animation, so it is open at once; choosing the
        // mission item must close it again.
        drawer.openDrawer(GravityCompat.START, false)
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_our_mission, 0)
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(R.id.ourMissionFragment, activity.home().currentDestination!!.id)
        // The mission screen's WebView loads the mission page with the in_app_view query flag.
        assertEquals("https://webapp.example/mission?in_app_view=true",
            shadowOf(activity.findViewById<WebView>(R.id.ourMission)).lastLoadedUrl)
    }

    @Test
    fun backLeavesAFullScreenTabFirstThenTheApp() {
        val activity = Accounts.logInMember("ann@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.bottom_log
        idle()
        // The log tab is full screen: the bottom bar is hidden and the toolbar reads "Check-up".
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        assertEquals("Check-up", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The first back leaves the log tab for the routine tab and brings the bar back, without
        // finishing the activity.
        assertEquals(R.id.bottom_daily_routine, activity.tabs().currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        assertFalse(activity.isFinishing)

        // On the start tab a second back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backWithTheDrawerOpenClosesTheDrawerAndTheAppStays() {
        val activity = Accounts.logInMember("ann@example.com")
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Robolectric draws no frames: each pass moves the drawer's slide on as a frame's draw would
        fun slid(what: String, done: () -> Boolean) =
            Accounts.waitFor(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15)); drawer.computeScroll(); done() }
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        slid("the drawer open") { drawer.isDrawerOpen(GravityCompat.START) }

        // With the drawer open, back starts closing the drawer instead of finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        slid("the drawer closed") { !drawer.isDrawerOpen(GravityCompat.START) }
        // Once the drawer is closed, the next back finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDrawerOpensTheAccountTheCustomKitWithItsCloseAndTheLogTab() {
        val activity = Accounts.logInMember("ann@example.com")
        val drawer = activity.findViewById<NavigationView>(R.id.navigationView).menu
        // The account item opens the account screen in the home graph, and back returns before the
        // next item.
        drawer.performIdentifierAction(R.id.drawer_account, 0)
        idle()
        assertEquals(R.id.accountFragment, activity.home().currentDestination!!.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        drawer.performIdentifierAction(R.id.drawer_custom_kit, 0)
        idle()
        assertEquals(R.id.customKitFragment, activity.home().currentDestination!!.id)
        // The custom kit screen hides the footer, and its own close button returns the home graph
        // to its start fragment.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_footer).visibility)
        activity.findViewById<View>(R.id.close).performClick()
        idle()
        assertEquals(R.id.homePageFragment, activity.home().currentDestination!!.id)

        // The drawer's log item selects the log tab in the tabs graph.
        drawer.performIdentifierAction(R.id.drawer_log, 0)
        idle()
        assertEquals(R.id.bottom_log, activity.tabs().currentDestination!!.id)
    }
}
