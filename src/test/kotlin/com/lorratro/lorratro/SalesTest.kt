/*
 * Covers the paywall that a stored member without a subscription reaches at start, the checkout
 * after it and the upsells that follow a paid trial. The helpers build on each other: paywall,
 * then checkout, then cardAndAddress, then firstUpsell, each waiting for its screen and its view
 * before it returns. Payment forms are driven by building each started activity with Robolectric,
 * filling the fields by their hints and handing the result back to the session that started them.
 * ShopEndpoints.setBilling chooses how the backend answers the next subscribe or purchase call,
 * and BackendStub.answered records each call as "METHOD path status", which the tests wait on.
 */
package com.lorratro.lorratro

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.pedant.SweetAlert.SweetAlertDialog
import com.lorratro.backend.ShopEndpoints
import com.lorratro.lorratro.Accounts.dialogTexts
import org.junit.Assert.assertTrue
import com.google.gson.Gson
import com.stripe.android.model.Address
import com.stripe.android.model.ShippingInformation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.viewmodel.UpsellProductViewModel
import nl.dionsegijn.konfetti.xml.KonfettiView
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.navController
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.storedMember
import com.lorratro.lorratro.Accounts.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The paywall a stored member without a subscription reaches at start, and its checkout: the card
 * and the address entered through the Stripe stand-in, then the free trial as the server answers.
 */
@RunWith(RobolectricTestRunner::class)
class SalesTest {

    @Before
    fun storedMemberWithoutSubscription() {
        // The backend must be running before the member is stored and before the app launches and
        // makes its calls.
        BackendStub.start()
        storedMember("ann@example.com")
    }

    @After
    fun tearDown() {
        // Clears the shared state so the next test starts fresh.
        Accounts.reset()
        // The upsells still to show live as long as the process
        UpsellProductViewModel.recentProducts.clear()
    }

    private fun paywall(): FragmentActivity {
        val activity = Launcher.launch() as FragmentActivity
        // The destination changes before the fragment's view exists, so a second wait is needed
        // for the view itself.
        waitFor("paywall") { activity.navController().currentDestination?.id == R.id.subscriptionFragment }
        waitFor("paywall's view") { activity.findViewById<View>(R.id.btn_start_your_treatment) != null }
        return activity
    }

    @Test
    fun paywallShowsItsPagersAndReviewsAndItsMenuRedoesTheAnalysis() {
        val activity = paywall()
        for (pager in listOf(R.id.vp_subscription_images, R.id.vp_subscription_people_result, R.id.vp_subscription_clear_skin_family)) {
            // Each of the three pagers holds three pages and starts on the middle one, at index 1.
            assertEquals(3, activity.findViewById<ViewPager>(pager).adapter!!.count)
            assertEquals(1, activity.findViewById<ViewPager>(pager).currentItem)
        }
        // Two reviews are shown.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_reviews).adapter!!.itemCount)

        activity.findViewById<View>(R.id.iv_hamburguer_menu).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_subscription_menu).visibility)
        // While the menu is open, back closes the menu instead of leaving the screen.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_subscription_menu).visibility)

        activity.findViewById<View>(R.id.iv_hamburguer_menu).performClick()
        activity.findViewById<View>(R.id.tv_subscription_menu_redo_analysis).performClick()
        // Redoing the analysis restarts the questionnaire at the gender screen.
        waitFor("questionnaire") { activity.navController().currentDestination?.id == R.id.genderFragment }
    }

    private fun checkout(): FragmentActivity {
        val activity = paywall()
        activity.findViewById<View>(R.id.btn_start_your_treatment).performClick()
        waitFor("checkout") { activity.navController().currentDestination?.id == R.id.checkoutFragment }
        waitFor("checkout's view") { activity.findViewById<View>(R.id.startFreeTrial) != null }
        return activity
    }

    /** The last SweetAlert dialog's confirm button, then the Stripe screen it starts, filled in. */
    private fun confirmAndFill(vararg fields: Pair<String, String>) {
        // Earlier dialogs can still be the latest one, so the wait requires a SweetAlertDialog
        // that is showing.
        waitFor("confirmation dialog") { ShadowDialog.getLatestDialog() is SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Confirming starts one activity, the payment session; nextStartedActivity also removes
        // that intent from the queue.
        val started = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val session = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
        val form = shadowOf(session).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val formActivity = Robolectric.buildActivity(Class.forName(form.intent.component!!.className) as Class<Activity>, form.intent).setup().get()
        // Each field is found by its hint and the first match wins; a hint with no match throws
        // NoSuchElementException.
        for ((hint, text) in fields) edits(formActivity.window.decorView).first { it.hint == hint }.setText(text)
        buttons(formActivity.window.decorView).first { it.text == "Save" }.performClick()
        // The form's result code and intent are handed to the session by hand; otherwise the
        // session would not receive them.
        shadowOf(session).receiveResult(form.intent, shadowOf(formActivity).resultCode, shadowOf(formActivity).resultIntent)
    }

    /** "Start free trial" asks for the card, then the address: both entered through the Stripe stand-in. */
    private fun cardAndAddress(activity: FragmentActivity) {
        activity.findViewById<View>(R.id.startFreeTrial).performClick()
        // The first tap with no card on file shows the missing-card dialog and nothing else.
        waitFor("missing card") { dialogTexts().contains(activity.getString(R.string.missing_card)) }
        confirmAndFill("Card number" to "4242 4242 4242 4242", "MM/YY" to "12/30", "CVC" to "123")
        // The card is shown by brand and last four digits.
        waitFor("card shown") { text(activity, R.id.addCardTextView) == "Visa 4242" }

        activity.findViewById<View>(R.id.startFreeTrial).performClick()
        // With a card but no address, the next tap asks for the address.
        waitFor("missing address") { dialogTexts().contains(activity.getString(R.string.missing_address)) }
        confirmAndFill("Name" to "Ann Lee", "Address" to "1 Main St", "City" to "Austin", "State" to "TX",
            "ZIP code" to "73301", "Country" to "US", "Phone number" to "5125550100")
        waitFor("address shown") { text(activity, R.id.addShippingAddressTextView) == activity.getString(R.string.added_address) }
        // The entered address is also sent to the server, where the member's record must contain
        // the street.
        waitFor("address on the server") { BackendStub.user("ann@example.com")!!.toString().contains("1 Main St") }
    }

    /**
     * Both filters run over views(), which lists a view and all its descendants, root first, in
     * depth-first order.
     */
    private fun edits(view: View): List<EditText> = views(view).filterIsInstance<EditText>()
    private fun buttons(view: View): List<Button> = views(view).filterIsInstance<Button>()
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun checkoutTakesTheCardAndAddressEnteredAndTheDeclinedCardAsksForAnother() {
        val activity = checkout()
        // Today's total is $9 with $0 for products; the later shipment detail carries $29.95.
        assertEquals("$9", text(activity, R.id.todaysTotalPriceBig))
        assertEquals("$0", text(activity, R.id.productsPriceTextView))
        assertTrue(text(activity, R.id.futureShipmentDetailTextView).contains("$29.95"))
        // The plan data must arrive before the card flow starts.
        waitFor("Google Pay's answer") { BackendStub.answered().contains("GET plan_data.json 200") }

        cardAndAddress(activity)

        activity.findViewById<View>(R.id.startFreeTrial).performClick()
        // The subscribe call itself answers 200, yet the app shows the decline alert, offering
        // another card, and leaves the member unsubscribed on the checkout screen.
        waitFor("declined") { BackendStub.answered().contains("POST stripe/subscribe 200") }
        waitFor("alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Add a different card", alert.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals(false, room { it.getRegistrationTableSync() }!!.subscribed)
        assertEquals(R.id.checkoutFragment, activity.navController().currentDestination?.id)
    }

    @Test
    fun eachAnswerOfTheSubscriptionIsHandledAndOnlyAPaidOneSubscribes() {
        val activity = checkout()
        waitFor("plan data") { BackendStub.answered().contains("GET plan_data.json 200") }
        cardAndAddress(activity)
        // Each billing answer is paired with the label of the positive button on the alert it
        // should bring up.
        val answers = listOf(
            "open_chat" to "Chat",
            "error" to "OK",
            "unavailable" to "OK"
        )
        for ((billing, button) in answers) {
            ShopEndpoints.setBilling("ann@example.com", billing)
            activity.findViewById<View>(R.id.startFreeTrial).performClick()
            waitFor("$billing alert") {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.text == button
            }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertEquals(false, room { it.getRegistrationTableSync() }!!.subscribed)
        }
        // One of the answers above reaches the app as a 503 from the subscribe call.
        assertTrue(BackendStub.answered().contains("POST stripe/subscribe 503"))

        ShopEndpoints.setBilling("ann@example.com", "paid")
        activity.findViewById<View>(R.id.startFreeTrial).performClick()
        // A paid answer leads to the upsell and sets subscribed both in Room and on the server.
        waitFor("upsell") { activity.navController().currentDestination?.id == R.id.sellupFragment }
        assertEquals(true, room { it.getRegistrationTableSync() }!!.subscribed)
        assertEquals(true, BackendStub.user("ann@example.com")!!.get("subscribed").asBoolean)
    }

    @Test
    fun shippingAddressShowsTheAddressWarnsOfWhatIsMissingAndConfirmsToSuccess() {
        // The address has a street with no number and a name with no last name, which the warning
        // below names; it is stored before launch so the screen reads it.
        val stored = room { it.getRegistrationTableSync() }!!
        stored.shippingInformation = Gson().toJson(ShippingInformation(
            Address.Builder().setLine1("Main St").setCity("Austin").setState("TX").setPostalCode("73301").setCountry("US").build(),
            "Ann", "5125550100"))
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(stored) }
        val activity = paywall()
        // Navigates straight to the address screen from the paywall.
        activity.navController().navigate(R.id.shippingAddressFragment)
        waitFor("address") { activity.findViewById<TextView>(R.id.shippingAddressTextView)?.text?.startsWith("Ann\nMain St") == true }
        assertEquals("Please add a street number, and a last name to the address to prevent delivery issues.", text(activity, R.id.warningMessage))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.warningMessage).visibility)

        activity.findViewById<View>(R.id.changeAddressButton).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // Changing the address starts the payment flow with STRIPE_FLOW_KEY 100.
        assertEquals(100, started.getIntExtra("STRIPE_FLOW_KEY", 0))

        activity.findViewById<View>(R.id.shippingConfirmButton).performClick()
        // Confirming leads to the success screen.
        waitFor("success") { activity.navController().currentDestination?.id == R.id.successFragment }
    }

    /** A paid free trial, for a member whose answers tell of dark spots: the first upsell. */
    private fun firstUpsell(): FragmentActivity {
        // With darkSpots set in the answers, the first upsell is the spot treatment, as the wait
        // below checks.
        room { it.insertQuestionnaire(questionnaire().apply { darkSpots = true }) }
        val activity = checkout()
        waitFor("plan data") { BackendStub.answered().contains("GET plan_data.json 200") }
        cardAndAddress(activity)
        ShopEndpoints.setBilling("ann@example.com", "paid")
        activity.findViewById<View>(R.id.startFreeTrial).performClick()
        waitFor("upsell") { activity.navController().currentDestination?.id == R.id.sellupFragment }
        waitFor("dark spot upsell") { activity.findViewById<TextView>(R.id.productName)?.text == "Spot treatment" }
        return activity
    }

    @Test
    fun upsellBoughtCelebratesThenTheNextUpsellAddsTheSupplementsThenThePlanUpsellChangesToTwoMonths() {
        val activity = firstUpsell()
        assertEquals("$14.95", text(activity, R.id.productPrice))
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        waitFor("bought") { dialogTexts().contains("Thank you for your order!") }
        assertTrue(BackendStub.answered().contains("POST products/purchase 200"))
        // A bought upsell records a 200 purchase, shows the thank-you dialog and starts the
        // confetti.
        assertTrue(activity.findViewById<KonfettiView>(R.id.konfettiView).isActive())

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        waitFor("next upsell") { activity.navController().currentDestination?.id == R.id.nextUpsellFragment }
        // Confirming the dialog moves on to the supplement upsell.
        waitFor("supplement upsell") { activity.findViewById<TextView>(R.id.productName)?.text == "DIM supplement" }

        activity.findViewById<View>(R.id.checkoutButton).performClick()
        waitFor("supplements added") { dialogTexts().contains("The supplements have been added to your plan!") }
        // Buying the supplement sets the member's supplements flag in Room.
        assertEquals(true, room { it.getRegistrationTableSync() }!!.subscribed_to_supplements)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        waitFor("plan upsell") { activity.navController().currentDestination?.id == R.id.planUpsellFragment }
        // The price text is searched across the whole view tree, since it has no id here.
        waitFor("prices") { views(activity.window.decorView).any { it is TextView && it.text == "Ships and charges $53.90 every 2-months" } }
        (activity.findViewById<View>(R.id.twoMonthText).parent as View).performClick()
        waitFor("plan changed") { dialogTexts().contains("You will get a 2-month supply after your 1-month trial ends.") }
        // Choosing two months changes the duration stored on the server.
        assertEquals("twoMonths", BackendStub.user("ann@example.com")!!.get("duration").asString)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButtontText).performClick()
        waitFor("address") { activity.navController().currentDestination?.id == R.id.shippingAddressFragment }
    }

    @Test
    fun declinedUpsellAsksForAnotherCardAndSkippingWhereThreeMonthPlansShipGoesToTheAddress() {
        val activity = firstUpsell()
        // With billing set to null, the purchase answers 402 and the app shows the decline alert.
        ShopEndpoints.setBilling("ann@example.com", null)
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        waitFor("declined") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialogTexts().contains("Your card was declined."))
        assertEquals("Change card", alert.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertTrue(BackendStub.answered().contains("POST products/purchase 402"))
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // count() drains the intents started so far, so the wait below sees only the ones started
        // by "Change card".
        generateSequence { app.nextStartedActivity }.count()
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // "Change card" starts the payment flow with STRIPE_FLOW_KEY 200 while staying on the
        // upsell.
        waitFor("card form") { generateSequence { app.nextStartedActivity }.any { it.getIntExtra("STRIPE_FLOW_KEY", 0) == 200 } }
        assertEquals(R.id.sellupFragment, activity.navController().currentDestination?.id)

        activity.findViewById<View>(R.id.noButtonPanel).performClick()
        // The first skip moves on to the supplement upsell.
        waitFor("next upsell") { activity.findViewById<TextView>(R.id.productName)?.text == "DIM supplement" }
        val stored = room { it.getRegistrationTableSync() }!!
        // With country code AE stored, skipping the supplement upsell leads straight to the
        // address screen.
        stored.country_code = "AE"
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(stored) }
        activity.findViewById<View>(R.id.noButtonPanel).performClick()
        waitFor("address") { activity.navController().currentDestination?.id == R.id.shippingAddressFragment }
    }

    /** The 3-D Secure challenge that a purchase opens through the payment session, answered with [button]. */
    private fun authenticate(button: String) {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var started: Intent? = null
        // Drains started intents until one carries STRIPE_FLOW_KEY 300, and keeps that one; any
        // others started before it are dropped.
        waitFor("3-D Secure") { started = generateSequence { app.nextStartedActivity }.firstOrNull { it.getIntExtra("STRIPE_FLOW_KEY", 0) == 300 }; started != null }
        @Suppress("UNCHECKED_CAST")
        val session = Robolectric.buildActivity(Class.forName(started!!.component!!.className) as Class<Activity>, started).setup().get()
        val challenge = shadowOf(session).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(challenge.intent.component!!.className) as Class<Activity>, challenge.intent).setup().get()
        // The challenge page's button chosen by its label decides the authentication result, which
        // is then handed back to the session.
        buttons(page.window.decorView).first { it.text == button }.performClick()
        shadowOf(session).receiveResult(challenge.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    @Test
    fun upsellAskingFor3DSecureIsBoughtOnlyOnceTheBankAuthenticates() {
        val activity = firstUpsell()
        ShopEndpoints.setBilling("ann@example.com", "3ds")
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        authenticate("Fail authentication")
        waitFor("not authenticated") { dialogTexts().any { it.startsWith("We are unable to authenticate your payment method.") } }
        // Failed authentication still leaves one 200 purchase call recorded and shows the error
        // message.
        assertEquals(1, BackendStub.answered().count { it == "POST products/purchase 200" })
        ShadowDialog.getLatestDialog().dismiss()

        activity.findViewById<View>(R.id.checkoutButton).performClick()
        authenticate("Complete authentication")
        waitFor("bought") { dialogTexts().contains("Thank you for your order!") }
        // After a successful authentication the count reaches three, so this second attempt made
        // two more purchase calls.
        assertEquals(3, BackendStub.answered().count { it == "POST products/purchase 200" })
    }
}
