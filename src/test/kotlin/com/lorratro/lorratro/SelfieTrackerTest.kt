/*
 * Exercises the tracker tab of the home screen for a logged-in member, with selfies written
 * straight to Room and image files. After opening the tab, the tests read the list through a
 * forced layout, read the chart's first data set and drive the gallery, the compare view, the
 * full-screen view and swipe deletion. The helpers look fragments up through the activity's nav
 * host, then the home page's child nav host. Each test waits on list counts or visible views,
 * because data reach the screen off the test thread.
 */
package com.lorratro.lorratro

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.nav.tracker.SelfieSwipeCallback
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.Selfies.connectedDevice
import com.lorratro.lorratro.Selfies.storedSelfies
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.view.ui.FullScreenPictureActivity
import com.lorratro.lorratro.view.ui.HomePageFragment
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date

/** The selfie tracker tab (list, chart, delete) and the progress gallery it opens. */
@RunWith(RobolectricTestRunner::class)
class SelfieTrackerTest {
    /**
     * All tests share the application context; the activity is set anew by openTracker in each
     * test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        connectedDevice()
        BackendStub.start()
    }

    @After
    fun tearDown() {
        WorkManager.getInstance(app).cancelAllWork().result.get()
        Accounts.reset()
    }

    /**
     * The home page is the first fragment of the activity's nav host; its own nav controller
     * switches the tabs and the gallery.
     */
    private fun home() = activity.supportFragmentManager.findFragmentById(R.id.home_activity_nav_host)!!
        .childFragmentManager.fragments[0] as HomePageFragment

    private fun tabs(): NavController = home().childNavController

    private fun list() = activity.findViewById<RecyclerView>(R.id.selfieRecyclerView)

    /** A row of the list, laid out as on a tall screen (the tab leaves the list little room here). */
    private fun row(position: Int): View = list().run {
        // Forces a tall layout so the RecyclerView binds enough rows. getChildAt counts laid-out
        // views, which equals the list position only while the list sits at its top.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
        getChildAt(position)
    }

    /**
     * The chart's first data set as (x, y) pairs: x is the entry's index and y its value.
     */
    private fun chartPoints() = activity.findViewById<LineChart>(R.id.severityChart).data.dataSets[0].entries.map { it.x to it.y }

    /** Selfies a day apart, oldest first, each with its image, as check-ups store them. */
    private fun store(vararg scores: Int) = scores.forEachIndexed { i, score ->
        val image = File(app.filesDir, "selfie$i.jpeg")
        // Each selfie gets a small grey JPEG in filesDir named by its index, so a second store
        // call writes over the same files.
        image.outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Ids run s0, s1, … in order. Dryness is 1 + i % 3, so five selfies give 1, 2, 3, 1, 2.
        // The newest selfie is dated now and the oldest scores.size − 1 days earlier.
        room { it.insertSelfie(Selfie(id = "s$i", imagePath = image.path, lorratroAssesment = score.toDouble(), userAssesment = score,
            drynessSeverity = 1 + i % 3, rednessSeverity = 2, createdAt = Date(System.currentTimeMillis() - (scores.size - 1 - i) * 86_400_000L))) }
    }

    private fun openTracker(count: Int) {
        // Logs the member in; setting selectedItemId then switches the bottom bar to the tracker
        // as a tap would.
        activity = Accounts.logInMember("ann@example.com")
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.bottom_tracker
        // Both checks are needed: the list can hold all selfies before the chart panel is shown.
        waitFor("the selfies") { list()?.adapter?.itemCount == count && activity.findViewById<View>(R.id.chartPanel).isShown }
    }

    @Test
    fun trackerListsAndChartsTheSelfiesAndOpensOneInTheGallery() {
        // Five selfies, four days between the oldest and the newest, so the newest is Day 5.
        store(2, 3, 3, 4, 5)
        openTracker(5)

        // newest first, counted in days from the first selfie
        assertEquals("Day 5", row(0).findViewById<TextView>(R.id.day).text.toString())
        // With five selfies the chart shows real data, so the prompt for more checkups is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.chartMessage).visibility)
        // The points follow the stored order, oldest at x = 0, with each selfie's score as y.
        assertEquals(listOf(0f to 2f, 1f to 3f, 2f to 3f, 3f to 4f, 4f to 5f), chartPoints())
        // the dryness button: the dryness of each day
        activity.findViewById<View>(R.id.drynessButton).performClick()
        // The dryness values from store: 1 + i % 3 for i = 0..4.
        assertEquals(listOf(1f, 2f, 3f, 1f, 2f), chartPoints().map { it.second })

        // Row 1 is the second newest selfie, so the gallery opens on Day 4.
        row(1).performClick()
        waitFor("gallery") { tabs().currentDestination?.id == R.id.progressGalleryFragment && activity.findViewById<View>(R.id.day2) != null }
        waitFor("the selfie shown") { activity.findViewById<TextView>(R.id.day).text == "Day 4" }
    }

    @Test
    fun galleryComparesTheSelfieWithTheOneBeforeAndShowsItFullScreen() {
        // Three selfies: the newest is Day 3 and the one before it Day 2.
        store(2, 3, 4)
        openTracker(3)
        // Row 0 is the newest selfie, which the gallery must open on.
        row(0).performClick()
        // The day view exists only once the gallery is shown, hence the safe call in the wait.
        waitFor("gallery") { activity.findViewById<TextView>(R.id.day)?.text == "Day 3" }

        // the compare view's slots: before, the selfie of the day before; after, the one chosen
        assertEquals("Day 2" to "Day 3", activity.findViewById<TextView>(R.id.day2).text.toString() to activity.findViewById<TextView>(R.id.day3).text.toString())
        // The compare button shows the two-image panel and hides the single one; the single button
        // below reverses it.
        activity.findViewById<View>(R.id.imageSelfieCompare).performClick()
        assertEquals(View.VISIBLE to View.GONE, activity.findViewById<View>(R.id.doubleImageViewPanel).visibility to activity.findViewById<View>(R.id.imageViewPanel).visibility)

        activity.findViewById<View>(R.id.imageSingleSelfie).performClick()
        assertEquals(View.VISIBLE to View.GONE, activity.findViewById<View>(R.id.imageViewPanel).visibility to activity.findViewById<View>(R.id.doubleImageViewPanel).visibility)

        // the first tap of the expand button (debounced for 1.5 s) opens the selfie full screen
        activity.findViewById<View>(R.id.expand).performClick()
        // Robolectric records the started intent instead of opening the activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenPictureActivity::class.java.name, started.component!!.className)
        // storedSelfies is oldest first, so its last entry is the newest selfie, the one shown.
        assertEquals(storedSelfies().last().imagePath, started.getStringExtra("url"))
    }

    @Test
    fun belowFiveSelfiesTheChartShowsAnExampleAndAsksForMore() {
        // Four selfies, one short of the five the real chart needs.
        store(2, 3, 4, 5)
        openTracker(4)

        // 5 − 4 = 1 more checkup is asked for.
        assertEquals("Log 1 more checkups to view your progress chart", activity.findViewById<TextView>(R.id.chartMessage).text.toString())
        // Below five selfies the chart shows an example series of eight points instead of the
        // stored ones.
        assertEquals(8, chartPoints().size)
        // The chart's metric switch stays disabled while only the example is shown.
        assertFalse(activity.findViewById<View>(R.id.segmentedGroup).isEnabled)
    }

    @Test
    fun aFifthSelfieLoggedWhileShownBringsTheRealChart() {
        // Starts below five with the example chart showing, then adds a fifth while the tab stays
        // open.
        store(2, 3, 4, 5)
        openTracker(4)
        // Rewrites s0–s3 and adds s4. The wait expects five rows, not nine, so the repeated ids
        // must not add rows.
        store(2, 3, 4, 5, 6)
        // The list updates without reopening the tab, once Room holds the fifth selfie.
        waitFor("the fifth selfie") { list().adapter!!.itemCount == 5 }

        assertEquals(View.GONE, activity.findViewById<View>(R.id.chartMessage).visibility)
        // The top panel is back at full opacity, with a delta of 0 allowing no difference.
        assertEquals(1f, activity.findViewById<View>(R.id.topPanel).alpha, 0f)
        assertTrue(activity.findViewById<View>(R.id.segmentedGroup).isEnabled)
    }

    @Test
    fun swipingASelfieDeletesIt() {
        store(2, 3, 4)
        openTracker(3)
        // The tracker fragment is the primary fragment of the home page's inner nav host.
        val tracker = home().childFragmentManager.findFragmentById(R.id.home_fragment_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as SelfieTrackerFragment

        // Calls the swipe callback directly instead of simulating a drag; row 0 is the newest
        // selfie, s2.
        SelfieSwipeCallback(tracker, activity).onSwiped(list().getChildViewHolder(row(0)), ItemTouchHelper.LEFT)

        // Deletion runs off the test thread, so the wait is on the list shrinking to two.
        waitFor("deletion") { list().adapter!!.itemCount == 2 }
        // Only the swiped selfie is gone: s0 and s1 remain, oldest first.
        assertEquals(listOf("s0", "s1"), storedSelfies().map { it.id })
    }
}
