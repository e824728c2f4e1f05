package com.lorratro.lorratro

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.common.stripe.StripePaymentSessionActivity
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.view.ui.HomePageActivity
import com.lorratro.lorratro.view.ui.HomePageFragment
import com.lorratro.lorratro.view.ui.MainActivity
import com.lorratro.lorratro.view.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

/** The app:// links a member's home follows: from a shortcut through the splash, then each host. */
@RunWith(RobolectricTestRunner::class)
class HomeLinksTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = app.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun link(url: String): FragmentActivity {
        val home = Accounts.startHome(Intent(app, HomePageActivity::class.java).setData(Uri.parse(url)))
        idle()
        return home
    }

    @Test
    fun aShortcutThroughTheSplashOpensTheShop() {
        Accounts.logInMember("ann@example.com")
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("app://shop"))).setup().get()
        val forwarded = shadowOf(splash).nextStartedActivity
        assertEquals(HomePageActivity::class.java.name, forwarded.component!!.className)

        val home = Accounts.startHome(forwarded)
        idle()
        assertEquals(R.id.bottom_shop, home.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
        assertEquals(R.id.bottom_shop, home.tabs().currentDestination!!.id)
        assertNull(home.intent.data)
    }

    @Test
    fun eachHostOpensItsScreen() {
        Accounts.logInMember("ann@example.com")
        assertEquals(R.id.rewardsFragment, link("app://rewards").home().currentDestination!!.id)
        assertEquals(R.id.changeShippingDateFragment, link("app://adjust_next_shipment_date").home().currentDestination!!.id)
        Accounts.waitFor("the plan's products") { Accounts.room { it.getLorraTroProductTableSync() }.isNotEmpty() }
        val product = link("app://shop/59")
        Accounts.waitFor("the product") { product.tabs().currentDestination!!.id == R.id.productDetailFragment }
        assertEquals(R.id.homePageFragment, link("app://shop/unknown").home().currentDestination!!.id)

        BackendStub.setSubscribed("ann@example.com", false)
        Accounts.room { it.update(it.getRegistrationTableSync()!!.apply { subscribed = false }) }
        // the homes still open see Room's change before the next one starts
        Accounts.waitFor("the change") { GlobalContext.get().get<AppRepository>().user.value?.subscribed == false }
        assertEquals(R.id.renewMembershipRewardsFragment, link("app://rewards").home().currentDestination!!.id)
    }

    @Test
    fun theCardAndAddressLinksOpenStripesForms() {
        Accounts.logInMember("ann@example.com")
        for ((url, flow) in listOf("app://add_card" to 200, "app://add_address" to 100)) {
            link(url)
            var started: Intent? = null
            Accounts.waitFor("Stripe's form") {
                started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
                started?.component?.className == StripePaymentSessionActivity::class.java.name
            }
            assertEquals(flow, started!!.getIntExtra("STRIPE_FLOW_KEY", 0))
        }
    }

    @Test
    fun theResetDayLinkRestartsTheProgramOnTheGivenDate() {
        Accounts.logInMember("ann@example.com")
        link("app://reset_day_on_app_to/03.01.2026")
        assertEquals(SimpleDateFormat("MM.dd.yyyy", Locale.US).parse("03.01.2026")!!.time, prefs.getLong("PROGRAM_STARTING_DATE", 0))
    }

    @Test
    fun aMemberNotLoggedInIsSentToTheStart() {
        Accounts.logInMember("ann@example.com")
        prefs.edit().putBoolean("LOGED_IN", false).commit()
        val home = link("app://shop")
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }
}
