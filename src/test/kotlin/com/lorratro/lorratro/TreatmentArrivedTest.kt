/*
 * Robolectric tests of the start screen a subscribed user sees while no kit has been scanned on
 * the device. Each test first builds that user on the stub backend, logs in through the app's own
 * Retrofit client and stores the answer in the local database, so the launched app starts already
 * signed in. It then launches the app and waits on the navigation controller for that screen. The
 * tests drive shipment tracking, the QR scanner and the camera-permission path, and check the
 * destinations, the started activities and the QR_SCANNED preference.
 */
package com.lorratro.lorratro

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.os.Looper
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
import com.lorratro.lorratro.view.ui.HomePageActivity
import com.lorratro.lorratro.view.ui.QRScannerFragment
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment
import me.dm7.barcodescanner.zbar.ZBarScannerView
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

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
        // start stops any running server and clears its users, sessions and id counter, so each
        // test begins with an empty backend and ids from 1.
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /**
     * A subscriber in [country] who logged in on this device before, with no kit scanned here (the
     * kit sent with [trackingUrl], if any); then the app's start.
     */
    private fun startAsSubscriber(email: String, trackingUrl: String?, country: String? = null) {
        // The user must exist before setSubscribed and ship, which throw IllegalArgumentException
        // for an unknown email; setSubscribed also stamps a start time and a period end 30 days
        // later.
        serverUser(email, questionnaire())
        BackendStub.setSubscribed(email, true)
        trackingUrl?.let { BackendStub.ship(email, "1Z999", it) }
        runBlocking(Dispatchers.IO) {
            // Retrofit's body() is null for a failed answer such as the stub's 401, so a wrong
            // password stops the test here with a NullPointerException.
            val login = BaseApiClient.retrofitInstance!!.create(ApiService::class.java).doLogin(LorraTroParams().apply {
                put("email", email)
                put("password", PASSWORD)
            }).body()!!
            val dao = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())!!.appDao()
            // The country overrides what the server sent, and null when not given; the DE and GB
            // tests rely on it to choose whether the promo shows.
            dao.insertUserSuspend(login.userAccount.apply { country_code = country })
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
        // The stub stored the http URL; the test expects the https form, so the tracking page must
        // load it with the scheme changed.
        assertEquals("https://track.example.com/1Z999", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun kitNotSentYetHasNoTracking() {
        startAsSubscriber("ann@example.com", null)
        val screen = shownFragment() as TreatmentArrivedFragment
        // With no shipment the track button never becomes visible, so the wait is on the status
        // having loaded, and GONE is only checked after that.
        waitFor("shipment status") { screen.viewModel.shippingRepository.shipmentStatus.value != null }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_treatment_arrived_track_shipment).visibility)
    }

    /** "Scan QR" with the camera allowed: the scanner, running. */
    private fun openScanner(): ZBarScannerView {
        // Granting the camera up front keeps the app from showing the rationale or asking for the
        // permission, so the click goes straight to the scanner.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.btn_treatment_arrived_scan_qr_code).performClick()
        waitFor("scanner") { nav.currentDestination?.id == R.id.qrCodeScannerFragment }
        return (shownFragment() as QRScannerFragment).scannerView!!
    }

    /**
     * The nav host's primary navigation fragment is the fragment of the current destination.
     */
    private fun shownFragment() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * False until the app records a scanned kit; the default false also covers a missing key.
     */
    private fun qrScanned() = activity.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).getBoolean("QR_SCANNED", false)

    private fun assertOpensTheSubscriberScreen() {
        // peekNextStartedActivity waits without taking the intent; the next line then takes it.
        waitFor("subscriber screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomePageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The start screen's activity finishes itself once the subscriber screen is started.
        assertTrue(activity.isFinishing)
        assertTrue(qrScanned())
    }

    @Test
    fun kitsCodeActivatesItAndOpensTheSubscriberScreen() {
        startAsSubscriber("ann@example.com", null, "DE")
        openScanner().scan(KIT_CODE)
        assertOpensTheSubscriberScreen()
    }

    @Test
    fun kitsCodeWhereThePromoRunsShowsItThenTheSubscriberScreen() {
        startAsSubscriber("ann@example.com", null, "GB")
        openScanner().scan(KIT_CODE)
        waitFor("promo") { nav.currentDestination?.id == R.id.selfieLightPromoFragment }
        assertTrue(qrScanned())
        val binding = (shownFragment() as SelfieLightPromoFragment).binding
        assertEquals(activity.getString(R.string.promo_light_string, "£5"), binding.headerText.text.toString())

        binding.firstButton.performClick()
        // Taking the Instagram intent here keeps the later wait for a started activity from
        // passing on it.
        assertEquals("com.instagram.android", shadowOf(activity).nextStartedActivity.`package`)
        binding.secondButton.performClick()
        assertOpensTheSubscriberScreen()
    }

    @Test
    fun wrongCodeAlertsThenScansAgain() {
        startAsSubscriber("ann@example.com", null, "DE")
        val scanner = openScanner()
        scanner.scan("http://example.com/another-code")
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Wrong code", shadowOf(alert).title)
        // While the wrong-code alert is open, a right code must not activate the kit.
        scanner.scan(KIT_CODE)
        assertFalse(qrScanned())

        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the alert's button before the next scan.
        shadowOf(Looper.getMainLooper()).idle()
        scanner.scan(KIT_CODE)
        assertOpensTheSubscriberScreen()
    }

    @Test
    fun refusedCameraIsExplainedBeforeItIsAskedAgain() {
        startAsSubscriber("ann@example.com", null)
        // With the rationale flag set, the click must show the explanation dialog and request
        // nothing until its confirm button is pressed.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        activity.findViewById<View>(R.id.btn_treatment_arrived_scan_qr_code).performClick()
        assertTrue(Accounts.dialogTexts().contains("We'll need access to your camera in order to scan the QR code"))
        assertNull(shadowOf(activity).lastRequestedPermission)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }

    companion object {
        /**
         * The scanned value the tests expect the app to accept as the kit's code; any other URL,
         * as in wrongCodeAlertsThenScansAgain, is expected to raise the wrong-code alert.
         */
        const val KIT_CODE = "http://scanned-qr.com"
    }
}
