package com.lorratro.lorratro

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.PASSWORD
import com.lorratro.lorratro.Accounts.navController
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.model.api.ApiService
import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A subscriber whose kit is not activated yet starts on "has your treatment arrived": the shipment
 * status from the server, tracking, and the kit's QR code.
 */
@RunWith(RobolectricTestRunner::class)
class TreatmentArrivedTest {

    private lateinit var activity: FragmentActivity
    private lateinit var nav: NavController

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /**
     * A subscriber who logged in on this device before, with no kit scanned here (the kit sent with
     * [trackingUrl], if any); then the app's start.
     */
    private fun startAsSubscriber(email: String, trackingUrl: String?) {
        serverUser(email, questionnaire())
        BackendStub.setSubscribed(email, true)
        trackingUrl?.let { BackendStub.ship(email, "1Z999", it) }
        runBlocking(Dispatchers.IO) {
            val login = BaseApiClient.retrofitInstance!!.create(ApiService::class.java).doLogin(LorraTroParams().apply {
                put("email", email)
                put("password", PASSWORD)
            }).body()!!
            val dao = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())!!.appDao()
            dao.insertUserSuspend(login.userAccount)
            dao.insertQuestionnaireSuspend(login.questionnaire)
        }
        activity = Launcher.launch() as FragmentActivity
        nav = activity.navController()
        waitFor("treatment arrived") { nav.currentDestination?.id == R.id.hasYourTreatmentArrivedFragment }
    }

    @Test
    fun shippedKitIsTrackedOnTheCarriersPage() {
        startAsSubscriber("ann@example.com", "http://track.example.com/1Z999")
        val track = activity.findViewById<View>(R.id.btn_treatment_arrived_track_shipment)
        waitFor("shipment status") { track.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.shipping_time_contact_support, "3-7"),
            activity.findViewById<TextView>(R.id.arrivalTimeTextView).text.toString())

        track.performClick()
        waitFor("tracking page") { nav.currentDestination?.id == R.id.webviewFragment }
        val page = activity.findViewById<WebView>(R.id.trackingShipmentWebview)
        assertEquals("https://track.example.com/1Z999", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun kitNotSentYetHasNoTracking() {
        startAsSubscriber("ann@example.com", null)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as TreatmentArrivedFragment
        waitFor("shipment status") { screen.viewModel.shippingRepository.shipmentStatus.value != null }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_treatment_arrived_track_shipment).visibility)
    }
}
