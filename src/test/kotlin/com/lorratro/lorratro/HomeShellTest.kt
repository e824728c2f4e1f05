package com.lorratro.lorratro

import android.view.View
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
        assertEquals(5, bar.menu.size())
        assertEquals(R.id.bottom_daily_routine, bar.selectedItemId)
        assertEquals(R.id.bottom_daily_routine, activity.tabs().currentDestination!!.id)
        assertEquals("", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        bar.selectedItemId = R.id.bottom_shop
        idle()
        assertEquals(R.id.bottom_shop, activity.tabs().currentDestination!!.id)
        assertEquals("Shop", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        bar.selectedItemId = R.id.bottom_daily_routine
        idle()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_our_mission, 0)
        idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals(R.id.ourMissionFragment, activity.home().currentDestination!!.id)
        assertEquals("https://webapp.example/mission?in_app_view=true",
            shadowOf(activity.findViewById<WebView>(R.id.ourMission)).lastLoadedUrl)
    }

    @Test
    fun backLeavesAFullScreenTabFirstThenTheApp() {
        val activity = Accounts.logInMember("ann@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.bottom_log
        idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        assertEquals("Check-up", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.bottom_daily_routine, activity.tabs().currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
