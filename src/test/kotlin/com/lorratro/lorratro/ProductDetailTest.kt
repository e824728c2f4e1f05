/*
 * Opens a shop product from the member's shop tab and buys it under billing states set on
 * ShopEndpoints. openProduct switches the bottom tab, waits for the products, lays out the list,
 * taps the row with the wanted title and waits 600 ms of looper time. order opens the checkout
 * panel and clicks its order button. The tests cover a declined then paid card, adding and
 * removing monthly supplements, shop credits that lower or cover the price, and a 3-D Secure
 * challenge completed by hand-built Stripe activities. Each test waits for dialog text and checks
 * BackendStub's answered requests or the Room registration row.
 */
package com.lorratro.lorratro

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.backend.BackendStub
import com.lorratro.backend.ShopEndpoints
import com.lorratro.lorratro.Accounts.dialogTexts
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.view.ui.HomePageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider
import com.lorratro.lorratro.common.stripe.StripePaymentSessionActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A shop product's page and its purchase: the card, the credits and the monthly supplements. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTest {

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /**
     * Runs every task queued on Robolectric's main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(activity: FragmentActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The shop tab, then a tap on the product with this name: its page once it is set up. */
    private fun openProduct(activity: FragmentActivity, name: String) {
        // Setting selectedItemId switches tabs as a tap would; the idle call lets the fragment
        // transaction run.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.bottom_shop
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter stays empty until the product list arrives from the stub; ?: 0 covers an
        // adapter not set yet.
        waitFor("the products") { (list.adapter?.itemCount ?: 0) > 0 }
        // Only rows attached as children are searched for the title, and rows attach only after a
        // layout, so the list gets a 1080x1920 size. first throws NoSuchElementException when no
        // attached row has the name.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.titleTextView).text == name }.performClick()
        idle()
        assertEquals(R.id.productDetailFragment, activity.tabs().currentDestination!!.id)
        // Moving the looper clock 600 ms ahead runs work posted with delays up to that time, so
        // the page is set up before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    /** The checkout button opens the panel; its order button buys. */
    private fun order(activity: FragmentActivity) {
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        idle()
        // The panel's visibility is checked on its parent view, since the parent is what the
        // checkout button shows.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.checkoutBottomPanel).let { (it.parent as View).visibility })
        // The order's outcome arrives later as a dialog, so each caller waits for its own text.
        activity.findViewById<View>(R.id.orderButton).performClick()
    }

    @Test
    fun memberBuysAProductOnceTheCardPays() {
        val activity = Accounts.logInMember("ann@example.com")
        openProduct(activity, "Spot treatment")

        assertEquals("Spot treatment", text(activity, R.id.productTitle))
        assertEquals("$14.95 + Free Shipping", text(activity, R.id.productPrice))
        assertEquals("Buy now", text(activity, R.id.checkoutButtonText))
        assertTrue(shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("Treats single blemishes <b>overnight</b>."))

        // Billing answers unpaid: the server's error, with the way to another card
        order(activity)
        waitFor("the error") { dialogTexts().contains("Your card was declined.") }
        // Passing the dialog texts as the failure message prints what was actually shown if
        // "Change card" is missing.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Change card"))
        // The decline dialog is closed so the second order starts with no dialog open.
        ShadowDialog.getLatestDialog().dismiss()

        // With billing now paid, the same order succeeds, and the stub records a 200 purchase.
        ShopEndpoints.setBilling("ann@example.com", "paid")
        order(activity)
        waitFor("the success") { dialogTexts().contains("Thank you for your order!") }
        assertTrue(BackendStub.answered().contains("POST products/purchase 200"))
    }

    @Test
    fun theMonthlySupplementsAreAddedToThePlanAndRemovedAgain() {
        val activity = Accounts.logInMember("ann@example.com")
        ShopEndpoints.setBilling("ann@example.com", "paid")
        openProduct(activity, "DIM supplement")

        // A monthly product's price carries "/month", and both the checkout and order buttons read
        // "Add to plan".
        assertEquals("$19.95/month + Free Shipping", text(activity, R.id.productPrice))
        assertEquals("Add to plan", text(activity, R.id.checkoutButtonText))
        assertEquals("Add to plan", text(activity, R.id.orderButtonText))
        assertEquals("$19.95/month", text(activity, R.id.totalPrice))

        order(activity)
        waitFor("the success") { dialogTexts().contains("The supplements have been added to your plan!") }
        // Adding sets subscribed_to_supplements in the Room registration row and turns the
        // checkout button into the removal action.
        assertEquals(true, room { it.getRegistrationTableSync() }!!.subscribed_to_supplements)
        assertEquals("Remove from plan", text(activity, R.id.checkoutButtonText))
        ShadowDialog.getLatestDialog().dismiss()

        // Held already: the checkout button asks to remove them
        activity.findViewById<View>(R.id.checkoutButton).performClick()
        idle()
        // With the supplements already held, the checkout button shows this question instead of
        // the panel; confirming it runs the removal.
        assertTrue(dialogTexts().contains("Would you like to remove the supplements from your subscription plan?"))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the removal") { dialogTexts().contains("The supplements have been removed from your subscription plan.") }
        // Removal clears the Room flag again and the button goes back to "Add to plan".
        assertEquals(false, room { it.getRegistrationTableSync() }!!.subscribed_to_supplements)
        assertEquals("Add to plan", text(activity, R.id.checkoutButtonText))
    }

    @Test
    fun theCreditsPayFirstAndWhatTheyCoverIsFree() {
        val activity = Accounts.logInMember("ann@example.com")
        // shopCredits counts cents: 1000 shows as -$10.00, and $14.95 - $10.00 leaves a total of
        // $4.95.
        room { dao -> dao.getRegistrationTableSync()!!.apply { country_code = "US"; shopCredits = 1000 }.also { dao.update(it) } }
        openProduct(activity, "Spot treatment")

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.credits).visibility)
        assertEquals("-$10.00", text(activity, R.id.credits))
        assertEquals("$4.95", text(activity, R.id.totalPrice))

        // Credits that cover the price: free, and bought without the card
        room { dao -> dao.getRegistrationTableSync()!!.apply { shopCredits = 2000 }.also { dao.update(it) } }
        // Room and the stub both get 2000 ($20.00), which covers $14.95; the screen updates later,
        // hence the wait for "FREE".
        ShopEndpoints.setShopCredits("ann@example.com", 2000)
        waitFor("the credits") { text(activity, R.id.totalPrice) == "FREE" }
        order(activity)
        waitFor("the success") { dialogTexts().contains("Thank you for your order!") }
        // After the purchase Room holds 2000 - 1495 = 505 credits.
        assertEquals(505, room { it.getRegistrationTableSync() }!!.shopCredits)
    }

    @Test
    fun aPurchaseAskingFor3DSecureIsBoughtOnceTheBankAuthenticates() {
        val activity = Accounts.logInMember("ann@example.com")
        ShopEndpoints.setBilling("ann@example.com", "3ds")
        openProduct(activity, "Spot treatment")
        order(activity)

        // Stripe's challenge (the stand-in's page), completed: the purchase again with the payment intent
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        // Filled inside the wait below once the Stripe flow's intent has been started.
        var started: Intent? = null
        // Each nextStartedActivity call takes one intent off the shadow's queue and returns null
        // when the queue is empty, which ends the sequence. The wait keeps draining until an
        // intent whose STRIPE_FLOW_KEY extra is 300 turns up.
        waitFor("3-D Secure") { started = generateSequence { app.nextStartedActivity }.firstOrNull { it.getIntExtra("STRIPE_FLOW_KEY", 0) == 300 }; started != null }
        // Robolectric does not start activities from intents, so the session activity is built by
        // hand from that intent; setup runs create, start and resume.
        val session = Robolectric.buildActivity(StripePaymentSessionActivity::class.java, started).setup().get()
        // Drains the session's started-for-result intents until one has request code
        // STRIPE_PAYMENT_ACTION; first throws if the queue empties without one.
        val challenge = generateSequence { shadowOf(session).nextStartedActivityForResult }.first { it.requestCode == StripePaymentSessionActivity.STRIPE_PAYMENT_ACTION }
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(challenge.intent.component!!.className) as Class<Activity>, challenge.intent).setup().get()
        // The page's whole view tree is flattened so its button can be found by text.
        val buttons = views(page.window.decorView).filterIsInstance<Button>()
        buttons.first { it.text == "Complete authentication" }.performClick()
        // The page's result code and data are handed back to the session as the result for the
        // challenge intent, as Android would do after the page finishes.
        shadowOf(session).receiveResult(challenge.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // The shown dialogs' view trees are searched directly for the success text.
        waitFor("the success") {
            ShadowDialog.getShownDialogs().any { it.isShowing && views(it.window!!.decorView).any { v -> v is TextView && v.text == "Thank you for your order!" } }
        }
        // Two successful purchase posts are expected: the first, which asked for authentication,
        // and the retry that follows it.
        assertEquals(2, BackendStub.answered().count { it == "POST products/purchase 200" })
    }

    /**
     * Depth-first, with each parent listed before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
