/*
 * Tests the shop tab for a signed-in member: the products listed for her stored profile, the
 * credits message and its panel, and where the panel leads. Each test edits the stored user in
 * Room through changeUser. It then reopens the tab with openShop, so the screen reads the edited
 * row, and checks the laid-out list or the message. BackendStub starts before each test and
 * Accounts.reset runs after it.
 */
package com.lorratro.lorratro

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.backend.BackendStub
import com.lorratro.backend.ShopEndpoints
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.HomePageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The shop tab: its products, the credits message and its banner to the rewards. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /**
     * Runs the tasks queued on the main looper, such as a tab switch or a navigation, before the
     * next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The stored user changed as the server's subscription status would change it. */
    private fun changeUser(change: UserAccountTable.() -> Unit) =
        room { dao -> dao.getRegistrationTableSync()!!.apply(change).also { dao.update(it) } }

    /** Opens the shop tab (again, so that it reads the user anew) and waits for its list. */
    private fun openShop(activity: FragmentActivity): RecyclerView {
        // Going to another tab first and then back makes the shop rebuild, even when it was
        // already the selected tab.
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bar.selectedItemId = R.id.bottom_daily_routine
        idle()
        bar.selectedItemId = R.id.bottom_shop
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for at least one product, then measures and lays out the list at an exact 1080 by
        // 1920 so its rows exist as children.
        waitFor("the products") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Only laid-out children are read, and each must have a titleTextView or this throws.
     */
    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleTextView).text.toString() }

    private fun message(activity: FragmentActivity) = activity.findViewById<TextView>(R.id.shopMessage).text.toString()

    @Test
    fun memberSeesTheShopsProductsAndOpensOne() {
        val activity = Accounts.logInMember("ann@example.com")
        val list = openShop(activity)

        // A woman of 25 (her stored questionnaire) is due the DIM supplements: the monthly one, not the others
        assertEquals(listOf("DIM supplement", "Spot treatment"), names(list))
        // Child 1 is the second name above, the spot treatment.
        assertEquals("$14.95 + free shipping",
            list.getChildAt(1).findViewById<TextView>(R.id.priceTextView).text.toString())

        // Tapping a product row opens its detail in the tabs' own navigation graph.
        list.getChildAt(1).performClick()
        idle()
        assertEquals(R.id.productDetailFragment, activity.tabs().currentDestination!!.id)
    }

    @Test
    fun someoneNoLongerSubscribedSeesTheOneTimeSupplement() {
        val activity = Accounts.logInMember("ann@example.com")
        // With subscribed false, the monthly supplement gives way to its one-time variant; the
        // spot treatment stays.
        changeUser { subscribed = false }

        assertEquals(listOf("DIM supplement (one-time)", "Spot treatment"), names(openShop(activity)))
    }

    @Test
    fun theCreditsMessageTellsTheCreditsOrTheDaysToTheNextFiveDollars() {
        val activity = Accounts.logInMember("ann@example.com")
        // Now plus ten days plus one hour, in the stored date format. The extra hour keeps the
        // time left above ten whole days while the test runs, so the message still reads 10.
        val inTenDays = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            .format(Date(System.currentTimeMillis() + 10L * 24 * 3600 * 1000 + 3600 * 1000))

        changeUser { shopCredits = 1200 }
        openShop(activity)
        // The credit values read as hundredths of a dollar: 1200 shows as $12 and 1250 as $12.5,
        // with no trailing zero.
        assertEquals("You've got $12 in credits", message(activity))

        changeUser { shopCredits = 1250 }
        openShop(activity)
        assertEquals("You've got $12.5 in credits", message(activity))

        changeUser { shopCredits = 0; nextShipmentTime = inTenDays }
        openShop(activity)
        // With no credits, the message counts the days to the next shipment instead; with no next
        // shipment time, it falls back to hours.
        assertEquals("10 days for your next $5", message(activity))

        changeUser { nextShipmentTime = null }
        openShop(activity)
        assertEquals("Few hours for you next $5", message(activity))

        changeUser { subscribed = false }
        openShop(activity)
        // A user who is no longer subscribed gets this text instead of either count.
        assertEquals("Earn Credits", message(activity))
    }

    @Test
    fun aNextShipmentDateWithoutItsTimeReadsAsHours() {
        val activity = Accounts.logInMember("ann@example.com")
        // A date without its time of day, even years ahead, reads the same as no date at all.
        changeUser { shopCredits = 0; nextShipmentTime = "2030-06-01" }
        openShop(activity)
        assertEquals("Few hours for you next $5", message(activity))
    }

    @Test
    fun theCreditsPanelShowsInTheUsCanadaAndAustraliaOnly() {
        val activity = Accounts.logInMember("ann@example.com")
        // Each pair is a country code and the panel visibility it should give; a null code hides
        // the panel like any other country.
        for ((country, shown) in listOf("US" to View.VISIBLE, "CA" to View.VISIBLE, "AU" to View.VISIBLE, "GB" to View.GONE, null to View.GONE)) {
            changeUser { country_code = country }
            openShop(activity)
            // The message names the failing case and reads "null" for the last pair.
            assertEquals("$country", shown, activity.findViewById<CardView>(R.id.shopMessagePanel).visibility)
        }
    }

    @Test
    fun theBannerTakesAMemberToTheRewards() {
        val activity = Accounts.logInMember("ann@example.com")
        val inTenDays = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            .format(Date(System.currentTimeMillis() + 10L * 24 * 3600 * 1000 + 3600 * 1000))
        // 1500 credits and a shipment ten days ahead, which the rewards screen shows as $15 and 10
        // days.
        changeUser { country_code = "US"; shopCredits = 1500; nextShipmentTime = inTenDays }
        openShop(activity)

        activity.findViewById<CardView>(R.id.shopMessagePanel).performClick()
        idle()

        assertEquals(R.id.rewardsFragment, activity.home().currentDestination!!.id)
        assertEquals("10 days", activity.findViewById<TextView>(R.id.days).text.toString())
        assertEquals("$15", activity.findViewById<TextView>(R.id.rewardAmount).text.toString())
    }

    @Test
    fun someoneNoLongerSubscribedRenewsFromTheBanner() {
        val activity = Accounts.logInMember("ann@example.com")
        changeUser { country_code = "US"; subscribed = false }
        openShop(activity)

        activity.findViewById<CardView>(R.id.shopMessagePanel).performClick()
        idle()
        assertEquals(R.id.renewMembershipRewardsFragment, activity.tabs().currentDestination!!.id)
        assertEquals("$5 with every shipment", activity.findViewById<TextView>(R.id.rewardTitle).text.toString())

        // The server still holds a running membership: its refusal, and the screen stays
        activity.findViewById<View>(R.id.renewMembershipButton).performClick()
        // The first tap reaches a server on which the membership still runs, so the server refuses
        // it.
        waitFor("the refusal") { Accounts.dialogTexts().contains("The membership is already active") }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets any delayed navigation after the dialog run before checking that the screen stayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(R.id.renewMembershipRewardsFragment, activity.tabs().currentDestination!!.id)

        // Ending the membership on the server and marking billing as paid lets the second tap
        // renew.
        BackendStub.setSubscribed("ann@example.com", false)
        ShopEndpoints.setBilling("ann@example.com", "paid")
        activity.findViewById<View>(R.id.renewMembershipButton).performClick()
        waitFor("the renewal") { Accounts.dialogTexts().contains("Your membership is active again!") }
        // By the time the success dialog shows, the stored row is already marked subscribed.
        assertEquals(true, room { it.getRegistrationTableSync() }!!.subscribed)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Dismissing the success dialog returns the tabs to the shop.
        assertEquals(R.id.bottom_shop, activity.tabs().currentDestination!!.id)
    }
}
