/*
 * Checks the text sheets reachable from the paywall, checkout, sign-up and home drawer. Each test
 * reaches a screen, taps an entry and then, through page or close, waits for the sheet's nav
 * destination and dialog. It checks the sheet's title and text against string resources, taps
 * close and waits until the given screen is current and the dialog is gone. The NavController is
 * passed as a lambda and looked up again on every poll.
 */
package com.lorratro.lorratro

import android.app.Application
import android.app.Dialog
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The sheets opened from the paywall's and the checkout's menus (FAQ, the custom kit's
 * ingredients), from the sign-up screen (terms of use, privacy policy) and from the home drawer
 * (privacy policy, terms of use).
 */
@RunWith(RobolectricTestRunner::class)
class SheetsTest {

    @Before
    fun startServer() {
        // Every test starts the backend stub first, before the launches and logins that follow.
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /** Waits for the sheet [id] on [nav], checks the page it shows and closes it. */
    private fun page(activity: FragmentActivity, nav: () -> NavController, id: Int, title: Int, text: Int, back: Int) {
        // Waits for both the destination and a filled text, because the dialog can exist before
        // its content is set.
        waitFor("sheet") { nav().currentDestination?.id == id && (ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.pageText)?.text?.isNotEmpty() == true) }
        // The latest dialog is the sheet just waited for; it is reused for the checks and the
        // close.
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(title), sheet.findViewById<TextView>(R.id.pageTitle).text.toString())
        assertEquals(activity.getString(text), sheet.findViewById<TextView>(R.id.pageText).text.toString())
        close(sheet, nav, back)
    }

    private fun close(sheet: Dialog, nav: () -> NavController, back: Int) {
        sheet.findViewById<View>(R.id.close).performClick()
        // Both must hold: the back stack returns to the given screen and the dialog itself is
        // dismissed.
        waitFor("sheet closed") { nav().currentDestination?.id == back && !sheet.isShowing }
    }

    @Test
    fun paywallAndCheckoutMenusOpenTheFaqAndTheCustomKitSheets() {
        // A stored member makes the launch land on the paywall, which the wait below expects.
        storedMember("ann@example.com")
        val activity = Launcher.launch() as FragmentActivity
        val nav = { activity.navController() }
        // Also waits for the menu button, because the destination can change before its view is
        // attached.
        waitFor("paywall") { nav().currentDestination?.id == R.id.subscriptionFragment && activity.findViewById<View>(R.id.iv_hamburguer_menu) != null }

        activity.findViewById<View>(R.id.iv_hamburguer_menu).performClick()
        // The menu must be open before its FAQ entry can be tapped.
        activity.findViewById<View>(R.id.tv_subscription_menu_FAQ).performClick()
        page(activity, nav, R.id.faqBottomsheet, R.string.menu_faq, R.string.faq_text, R.id.subscriptionFragment)

        // The kit's ratings from the stored questionnaire: each product's bar and its mark out of 10
        activity.findViewById<View>(R.id.tv_subscription_menu_ingredients).performClick()
        // Waits for the moisturizer rate, one of the ratings filled from the stored questionnaire.
        waitFor("custom kit") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.mosturizerRate)?.text?.isNotEmpty() == true }
        assertEquals(R.id.yourCustomKitBottomsheet, nav().currentDestination?.id)
        val kit = ShadowDialog.getLatestDialog()
        // Each product needs a bar above zero and a label such as "Cleanser 7.5 / 10", with one
        // decimal digit.
        for ((bar, rate, name) in listOf(Triple(R.id.treatment, R.id.treatmentRate, "Treatment"), Triple(R.id.cleanser, R.id.cleanserRate, "Cleanser"),
                Triple(R.id.mosturizer, R.id.mosturizerRate, "Moisturizer"))) {
            val progress = kit.findViewById<ProgressBar>(bar).progress
            assertTrue(progress > 0)
            assertTrue(kit.findViewById<TextView>(rate).text.toString().matches(Regex("$name \\d+\\.\\d / 10")))
        }
        // Closing must lead back to the paywall before the checkout button is tapped.
        close(kit, nav, R.id.subscriptionFragment)

        activity.findViewById<View>(R.id.btn_start_your_treatment).performClick()
        // Checkout has its own FAQ entry; the same sheet must return to checkout, not the paywall.
        waitFor("checkout") { nav().currentDestination?.id == R.id.checkoutFragment && activity.findViewById<View>(R.id.tv_checkout_menu_FAQ) != null }
        activity.findViewById<View>(R.id.tv_checkout_menu_FAQ).performClick()
        page(activity, nav, R.id.faqBottomsheet, R.string.menu_faq, R.string.faq_text, R.id.checkoutFragment)
    }

    @Test
    fun signUpOpensTheTermsOfUseAndThePrivacyPolicy() {
        // A plain launch, with no member stored.
        val activity = Launcher.launch() as FragmentActivity
        val nav = { activity.navController() }
        // The questionnaire is stored before the sign-up screen is opened.
        room { it.insertQuestionnaire(questionnaire()) }
        nav().navigate(R.id.registerToGetAnalysisFragment)
        waitFor("sign-up screen") { activity.findViewById<View>(R.id.termsOfUse) != null }

        activity.findViewById<View>(R.id.termsOfUse).performClick()
        // Both sheets close back to the sign-up screen, so the second tap happens on it.
        page(activity, nav, R.id.termsAndConditionsBottomSheet, R.string.register_terms_of_use, R.string.terms_text, R.id.registerToGetAnalysisFragment)
        activity.findViewById<View>(R.id.privacyPolicy).performClick()
        page(activity, nav, R.id.privacyBottomSheet, R.string.register_privacy_policy, R.string.privacy_text, R.id.registerToGetAnalysisFragment)
    }

    @Test
    fun homeDrawerOpensThePrivacyPolicyAndTheTermsOfUse() {
        // Logs the member in, which reaches the home screen with its drawer.
        val activity = Accounts.logInMember("ann@example.com")
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        // The sheets here sit on the home screen's nav controller, not the launch controller used
        // above.
        val home = { activity.home() }

        // false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false)
        // Fires the drawer item as a tap would; the drawer must then be closed.
        menu.performIdentifierAction(R.id.drawer_privacy, 0)
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START))
        page(activity, home, R.id.privacyBottomSheet, R.string.register_privacy_policy, R.string.privacy_text, R.id.homePageFragment)

        // The drawer is reopened because picking an item closed it.
        drawer.openDrawer(GravityCompat.START, false)
        menu.performIdentifierAction(R.id.drawer_terms, 0)
        page(activity, home, R.id.termsAndConditionsBottomSheet, R.string.register_terms_of_use, R.string.terms_text, R.id.homePageFragment)
    }
}
