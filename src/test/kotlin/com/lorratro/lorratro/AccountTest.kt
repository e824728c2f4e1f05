/*
 * Robolectric tests of the account screens, run after a real email log-in against BackendStub.
 * Each test starts the stub and logs in through Accounts.logInMember, acts on the home activity's
 * views, and then checks three things: the dialog texts, the registration row in Room and the
 * stub's stored user. Teardown must pop back to the home page before Accounts.reset, so that no
 * screen observer is alive when Room is emptied. Most waits go through waitFor, which idles the
 * main looper until the stub or Room has answered.
 */
package com.lorratro.lorratro

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.listeners.formatNextShipment
import com.google.android.material.navigation.NavigationView
import com.lorratro.backend.BackendStub
import com.lorratro.backend.ShopEndpoints
import com.lorratro.lorratro.Accounts.dialogTexts
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.common.AppConnectivityManager
import com.lorratro.lorratro.common.stripe.StripePaymentSessionActivity
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.view.ui.MainActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The account's screens in HomePageActivity, for a member stored as log-in stores one. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * This holds the home activity that logInMember returns; it is set again before every test.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun logIn() {
        // The stub has to be running first, because logInMember registers the user on the server
        // through Retrofit.
        BackendStub.start()
        activity = Accounts.logInMember("ann@example.com")
    }

    @After
    fun tearDown() {
        // the screen's user observer would otherwise see the emptied Room of the next test
        Navigation.findNavController(activity, R.id.home_activity_nav_host).popBackStack(R.id.homePageFragment, false)
        // Idling lets the pop finish and destroy the account fragments before reset tears down the
        // activities and Room.
        shadowOf(Looper.getMainLooper()).idle()
        Accounts.reset()
    }

    private fun open(destination: Int) {
        Navigation.findNavController(activity, R.id.home_activity_nav_host).navigate(destination)
        // The existence of a view with id closeEditEmailButton is the sign this helper takes that
        // the destination's layout is attached.
        waitFor("screen") { activity.findViewById<TextView?>(R.id.closeEditEmailButton) != null }
    }

    /**
     * This returns the date the app is expected to echo, in English as the month's name, a
     * two-digit day and a four-digit year.
     */
    private fun pickShippingDate(daysAhead: Int): String {
        open(R.id.changeShippingDateFragment)
        activity.findViewById<EditText>(R.id.pickDate).performClick()
        // A negative daysAhead puts the date in the past, as the -3 below does.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // Calendar.MONTH is zero-based, as DatePickerDialog's month argument is, so it passes
            // through unchanged.
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Idling lets the dialog's date listener fill pickDate before the submit is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.changeShippingDate).performClick()
        // Locale.ENGLISH keeps the month names matching the English dialog text whatever the
        // default locale is.
        return SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(day.time)
    }

    @Test
    fun thePickedShippingDateIsSentAndTheStatusRefreshed() {
        val date = pickShippingDate(10)

        waitFor("the confirmation") { dialogTexts().contains("Your next shipping date has been updated to $date") }
        // Parsing a format without a time gives midnight, so the expected stored value is the
        // picked day at 00:00:00 in the registration row's format.
        val stored = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).parse(date)!!)
        assertEquals(stored, room { it.getRegistrationTableSync() }!!.nextShipmentTime)
        assertEquals("Your next shipping date is $date", activity.findViewById<TextView>(R.id.nextShippingDate).text.toString())
    }

    @Test
    fun aShippingDateInThePastIsRefused() {
        val date = pickShippingDate(-3)

        // the status refresh after any 200 also confirms the unchanged date (ShippingDateObserver2): among the dialogs shown
        waitFor("the server's refusal") {
            // All shown dialogs are searched, not just the latest, and each AlertDialog's message
            // is read through its shadow.
            ShadowDialog.getShownDialogs().any { (it as? AlertDialog)?.let { shadowOf(it).message } == "The date has to be in the future" }
        }
        // that refresh stored the server's next shipment, which is not the date refused
        assertNotEquals(date, room { it.getRegistrationTableSync() }!!.formatNextShipment)
    }

    /** The drawer's Account item; the screen once the stored user is read. */
    private fun openAccount(): TextView {
        // performIdentifierAction fires the drawer item's action without opening the drawer.
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.drawer_account, 0)
        waitFor("the account") { activity.findViewById<TextView?>(R.id.greetings)?.text?.isNotEmpty() == true }
        return activity.findViewById(R.id.greetings)
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call consumes one started
     * activity. The application's queue is tried first, then the activity's, and the result is
     * null when both are empty.
     */
    private fun startedActivity(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity ?: shadowOf(activity).nextStartedActivity

    @Test
    fun theAccountShowsTheMembershipAndOpensItsScreens() {
        // The name comes from first_name "Ann", which Accounts.serverUser registers.
        assertEquals("Hi Ann", openAccount().text.toString())
        val next = activity.findViewById<TextView>(R.id.nextShippingAndBillingDate)
        waitFor("the next shipment") { next.text.startsWith("Your next shipping and billing date is ") }
        // For a subscribed member the renew item is hidden and the plan item is shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.renewYourMembership).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.manageYourPlan).visibility)

        // Each item is paired with the STRIPE_FLOW_KEY its intent must carry: 200 for payment
        // details and 100 for the shipping address.
        for ((id, flow) in listOf(R.id.editPaymentDetails to 200, R.id.editShippingAddress to 100)) {
            activity.findViewById<View>(id).performClick()
            var started: Intent? = null
            // Intents that are not Stripe's form are consumed and dropped while this waits.
            waitFor("Stripe's form") { started = startedActivity(); started?.component?.className == StripePaymentSessionActivity::class.java.name }
            // The default of 0 matches neither flow, so a missing extra fails.
            assertEquals(flow, started!!.getIntExtra("STRIPE_FLOW_KEY", 0))
        }
        activity.findViewById<View>(R.id.changeNextShippingDate).performClick()
        assertEquals(R.id.changeShippingDateFragment, activity.home().currentDestination!!.id)
    }

    /** A cancelled member's account: only the renew item, which opens the renew screen's button. */
    private fun openRenewal(): View {
        // The stub is marked unsubscribed before the account opens, so the status answer shows a
        // cancelled membership.
        BackendStub.setSubscribed("ann@example.com", false)
        openAccount()
        waitFor("the status") { activity.findViewById<View>(R.id.renewYourMembership).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.changeNextShippingDate).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.manageYourPlan).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nextShippingAndBillingDate).visibility)
        activity.findViewById<View>(R.id.renewYourMembership).performClick()
        waitFor("the renew screen") { activity.findViewById<View?>(R.id.canceledTextView)?.isShown == true }
        // The button is taken as the child at index 3 of canceledTextView's parent, so reordering
        // that layout changes what is clicked.
        return (activity.findViewById<View>(R.id.canceledTextView).parent as ViewGroup).getChildAt(3)
    }

    @Test
    fun aCancelledMembershipIsRenewedFromTheAccount() {
        // With billing set to "paid" the renewal goes through; the next test leaves the stub's
        // billing as it starts and expects a decline.
        ShopEndpoints.setBilling("ann@example.com", "paid")
        openRenewal().performClick()

        waitFor("the welcome back") { dialogTexts().contains("Your membership is active again!") }
        // The renewal must show on both sides: the stub's user and the Room row.
        assertTrue(BackendStub.user("ann@example.com")!!.get("subscribed").asBoolean)
        assertEquals(true, room { it.getRegistrationTableSync() }!!.subscribed)
    }

    @Test
    fun aRenewalWithBillingUnpaidIsRefused() {
        openRenewal().performClick()

        waitFor("the refusal") { dialogTexts().contains("Your card was declined.") }
        // A refused renewal leaves both the server and Room unsubscribed.
        assertFalse(BackendStub.user("ann@example.com")!!.get("subscribed").asBoolean)
        assertEquals(false, room { it.getRegistrationTableSync() }!!.subscribed)
    }

    @Test
    fun loggingOutFromTheAccountGoesBackToTheStart() {
        openAccount()
        // the status answer reads the user that the log-out removes: let it come first
        val next = activity.findViewById<TextView>(R.id.nextShippingAndBillingDate)
        waitFor("the next shipment") { next.text.isNotEmpty() }
        // log-out is refused until the app has seen a connection
        waitFor("connection") { AppConnectivityManager.instance!!.connectionLiveData.value!!.connected }
        activity.findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        var started: Intent? = null
        waitFor("the start") { started = startedActivity(); started?.component?.className == MainActivity::class.java.name }
        // Logging out starts MainActivity and finishes the home activity.
        assertTrue(activity.isFinishing)
        // the clean-up goes on in the background: let it end before the next test logs in
        val prefs = activity.getSharedPreferences("LORRATRO", android.content.Context.MODE_PRIVATE)
        // Done means both that Room has no registration row and that the "LORRATRO" preferences
        // are empty.
        waitFor("the log-out") { room { it.getRegistrationTableSync() } == null && prefs.all.isEmpty() }
    }

    private fun changeEmailTo(email: String) {
        openAccount()
        // the email screen takes the user that the repository holds as it opens
        waitFor("the stored user") { GlobalContext.get().get<AppRepository>().user.value != null }
        activity.findViewById<View>(R.id.editEmail).performClick()
        // The field showing the stored address is the sign that the screen has read the user
        // before the new address is typed over it.
        waitFor("the email") { activity.findViewById<EditText?>(R.id.email)?.text?.toString() == "ann@example.com" }
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<View>(R.id.changeEmail).performClick()
    }

    @Test
    fun theNewEmailIsSavedOnTheServerAndInRoom() {
        changeEmailTo("ann.lee@example.com")

        waitFor("the confirmation") { dialogTexts().contains("Your email has been updated to ann.lee@example.com") }
        waitFor("Room") { room { it.getRegistrationTableSync() }!!.email == "ann.lee@example.com" }
        // The stub's user is looked up under the new address.
        assertEquals("ann.lee@example.com", BackendStub.user("ann.lee@example.com")!!.get("email").asString)
    }

    @Test
    fun anEmailTakenByAnotherAccountIsRefused() {
        // Bob is registered first, without a questionnaire, so the address is already taken on the
        // server.
        Accounts.serverUser("bob@example.com", null)
        changeEmailTo("bob@example.com")

        waitFor("the refusal") { dialogTexts().any { it.contains("Email has already been taken") } }
        assertEquals("ann@example.com", room { it.getRegistrationTableSync() }!!.email)
    }

    @Test
    fun aMalformedEmailIsRefused() {
        // The address has no "@", so the server refuses it as invalid.
        changeEmailTo("lena.voss-at-acct")

        waitFor("the refusal") { dialogTexts().any { it.contains("Email is invalid") } }
        assertEquals("ann@example.com", room { it.getRegistrationTableSync() }!!.email)
        // A refused change must leave both Room and the server with the old address.
        assertEquals("ann@example.com", BackendStub.user("ann@example.com")!!.get("email").asString)
    }
}
