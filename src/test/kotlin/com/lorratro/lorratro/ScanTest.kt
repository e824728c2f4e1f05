package com.lorratro.lorratro

import android.Manifest
import android.app.Application
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.startup.AppInitializer
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import androidx.test.core.app.ApplicationProvider
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.navController
import com.lorratro.lorratro.Accounts.reached
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.view.ui.analysis.YourScanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The face scan and what follows: the camera step scans a picture, the scan's result sends the
 * questionnaire (a user with a token) or asks for an account (none), processing, the acne report
 * with the scan's severity, the custom kit and its way on to the paywall.
 */
@RunWith(RobolectricTestRunner::class)
class ScanTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: FragmentActivity
    private lateinit var navController: NavController

    @Before
    fun start() {
        // the selfie store queues uploads with WorkManager, which the manifest's start-up provider
        // sets up on a device; Robolectric does not run the provider
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
        BackendStub.start()
        activity = Launcher.launch() as FragmentActivity
        navController = activity.navController()
        // the questionnaire's answers: severe acne by the person's own account
        room { it.insertQuestionnaire(questionnaire().copy(acneSeverity = "Severe")) }
    }

    @After
    fun tearDown() {
        System.clearProperty("lorratro.camera.image")
        // the first selfie's upload waits for a network Robolectric does not report: it ends with
        // the test rather than reaching a later test's server
        WorkManager.getInstance(app).cancelAllWork().result.get()
        activity.supportFragmentManager.run { beginTransaction().remove(findFragmentById(R.id.nav_host_fragment)!!).commitNow() }
        Accounts.reset()
    }

    private fun scanResult() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as YourScanFragment

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun scanWithATokenGoesOnThroughTheReportToTheCustomKit() {
        val account = serverUser("ann@example.com", null)
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(account.user) }
        // the camera's picture: a light face on a dark background
        val picture = Mat(960, 720, CvType.CV_8UC3, Scalar(40.0, 50.0, 60.0))
        Imgproc.circle(picture, Point(360.0, 480.0), 240, Scalar(150.0, 180.0, 220.0), -1)
        val file = File.createTempFile("face", ".png").apply { deleteOnExit() }
        Imgcodecs.imwrite(file.path, picture)
        System.setProperty("lorratro.camera.image", file.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        navController.navigate(R.id.cameraFragment)
        waitFor("camera view") { activity.findViewById<View>(R.id.openCvCameraView) != null }
        val camera = activity.findViewById<SurfaceView>(R.id.openCvCameraView)
        shadowOf(camera).fakeSurfaceHolder.emitSurfaceChanged(PixelFormat.RGBA_8888, camera.width, camera.height)
        // the countdown starts 3 s after the camera and ticks every 1.5 s on the main looper
        val end = System.currentTimeMillis() + 30_000
        while (navController.currentDestination?.id != R.id.yourScanFragment && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        assertEquals(R.id.yourScanFragment, navController.currentDestination?.id)
        val shown = (activity.findViewById<ImageView>(R.id.iv_your_scan).drawable as BitmapDrawable).bitmap
        assertEquals(720 to 960, shown.width to shown.height)

        // the result screen sends once Room has handed it the stored user and questionnaire
        waitFor("scan result's data") { scanResult().viewModel.let { it.user != null && it.questionnaire != null } }
        activity.findViewById<View>(R.id.btnGetYourAnalysis).performClick()
        waitFor("processing") { navController.reached(R.id.processingResultsFragment) }
        assertEquals("Severe", BackendStub.user("ann@example.com")!!.get("acne_severity").asString)
        waitFor("plan data") { room { it.getLorraTroProductTableSync() }.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        assertEquals(R.id.analysisBlackheadFragment, navController.currentDestination?.id)
        // the scan's severity: no spots found, averaged with the severe answer, is moderate
        assertEquals("Moderate Acne", activity.findViewById<TextView>(R.id.tv_analysis_title).text.toString())
        assertEquals("Hi Ann,", activity.findViewById<TextView>(R.id.userGreetings).text.toString())

        activity.findViewById<View>(R.id.seeYourRecommendation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.yourCustomKitFragment2, navController.currentDestination?.id)
        val kit = texts(activity.window.decorView)
        assertTrue(kit.toString(), kit.contains("Cleanser for severe acne and oily skin."))
        assertTrue(kit.toString(), kit.contains("Licorice root extract"))

        activity.findViewById<View>(R.id.btn_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.subscriptionFragment, navController.currentDestination?.id)
    }

    @Test
    fun scanWithoutATokenAsksForAnAccount() {
        navController.navigate(R.id.yourScanFragment, bundleOf("severity" to 0))
        waitFor("scan result") { activity.findViewById<View>(R.id.btnGetYourAnalysis) != null }

        activity.findViewById<View>(R.id.btnGetYourAnalysis).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.registerToGetAnalysisFragment, navController.currentDestination?.id)
        assertEquals(emptyList<String>(), BackendStub.answered())
    }
}
