/*
 * Drives the shipments screen for a signed-in member. The server stub gets a shipment with
 * tracking, and the drawer opens the screen. The test then checks the laid-out rows, the tracking
 * link and the adjust button. BackendStub.start runs before each test and Accounts.reset after it.
 * shipmentsAnswered counts the server's successful shipment fetches, so the test can prove how
 * often the list reloads, both after a pop back to the list and after a change to the stored user.
 */
package com.lorratro.lorratro

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shipments screen from the drawer: upcoming and past kits from the server, adjust and tracking. */
@RunWith(RobolectricTestRunner::class)
class ShipmentsTest {

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /** The list's rows as the screen lays them out. */
    private fun rows(activity: FragmentActivity): List<View> = activity.findViewById<RecyclerView>(R.id.shipmentsRecyclerView).let { rv ->
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // RecyclerView creates its children only once it is measured and laid out. The exact 1080
        // by 1920 size leaves room for all four rows, and rows returns only the children that were
        // laid out.
        rv.layout(0, 0, 1080, 1920)
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Returns null when the row has no view of that id, so a wrong row shows up as a failed
     * equality rather than a crash.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)?.text?.toString()

    /**
     * Counts only answers with status 200, for any numeric user id; failed fetches are not
     * counted.
     */
    private fun shipmentsAnswered() = BackendStub.answered().count { it.matches(Regex("GET users/\\d+/shipments.json 200")) }

    @Test
    fun memberSeesUpcomingAndPastShipmentsAdjustsAndTracks() {
        val activity = Accounts.logInMember("ann@example.com")
        BackendStub.ship("ann@example.com", "1Z999", "https://carrier.example/track/1Z999")

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_shipments, 0)
        // Four items are expected: the Upcoming header, one upcoming kit, the Past header and the
        // shipped kit.
        waitFor("the shipments") { activity.findViewById<RecyclerView>(R.id.shipmentsRecyclerView)?.adapter?.itemCount == 4 }
        assertEquals(R.id.shipmentsFragment, activity.home().currentDestination!!.id)
        assertEquals(1, shipmentsAnswered())

        // Destructuring takes the first four laid-out children in order and throws if fewer were
        // laid out.
        val (upcomingHeader, upcoming, pastHeader, past) = rows(activity)
        assertEquals("Upcoming", text(upcomingHeader, R.id.headerShipmentTextView))
        assertEquals("Customized Treatment Kit", text(upcoming, R.id.contents))
        assertEquals(View.VISIBLE, upcoming.findViewById<View>(R.id.adjust).visibility)
        assertEquals("Past", text(pastHeader, R.id.headerShipmentTextView))
        assertEquals("1Z999", text(past, R.id.tracking))

        // The tracking view opens the URL given to BackendStub.ship as an ACTION_VIEW intent,
        // which Robolectric records instead of starting.
        past.findViewById<View>(R.id.tracking).performClick()
        val carrier = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, carrier.action)
        assertEquals(Uri.parse("https://carrier.example/track/1Z999"), carrier.data)

        upcoming.findViewById<View>(R.id.adjust).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.changeShippingDateFragment, activity.home().currentDestination!!.id)

        // back on the list, its new view fetches again; then a change of the stored user fetches once, not once
        // for each view the list has had
        activity.home().popBackStack()
        waitFor("the shipments again") { shipmentsAnswered() == 2 && activity.findViewById<RecyclerView>(R.id.shipmentsRecyclerView)?.adapter?.itemCount == 4 }
        Accounts.room { it.update(it.getRegistrationTableSync()!!.apply { full_name = "Ann Smith" }) }
        waitFor("the user's change") { shipmentsAnswered() >= 3 }
        // Gives any extra, late fetch half a second to arrive and be handled, so the exact count
        // of three below would catch it.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(3, shipmentsAnswered())
    }
}
