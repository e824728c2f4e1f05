/*
 * Follows the check-up from the camera to the server under Robolectric. Before each test,
 * Selfies.connectedDevice runs and BackendStub starts. After each test, the camera image property
 * is cleared, all WorkManager work is cancelled and waited on, and Accounts.reset runs. One test
 * posts a selfie event straight to the EventBus. The other feeds an image file to the camera view
 * through a system property, lets the countdown run with passTime, then fills in and saves the
 * form. It then checks the stored Selfie row, the event count, the last-check-up preference, the
 * tracker tab's dialog and the uploaded record.
 */
package com.lorratro.lorratro

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.core.EventBus
import app.ui.listeners.SelfieEvent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.Selfies.connectedDevice
import com.lorratro.lorratro.Selfies.selfieApi
import com.lorratro.lorratro.Selfies.storedSelfies
import com.lorratro.lorratro.model.db.dao.StringDao
import com.lorratro.lorratro.view.ui.HomePageFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Scalar
import org.opencv.imgcodecs.Imgcodecs
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The check-up: the log tab's camera takes a selfie, the form is filled in and saved; the selfie
 * is stored, counted and uploaded, and the tracker tab celebrates it.
 */
@RunWith(RobolectricTestRunner::class)
class CheckupTest {
    /**
     * The application context, used for the permission grant, WorkManager and preference reads.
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
        System.clearProperty("lorratro.camera.image")
        // result.get() blocks until the cancel completes, so no queued work carries over into the
        // next test.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        Accounts.reset()
    }

    /**
     * The home activity's outer nav graph, which holds the check-up and full-screen destinations.
     */
    private fun home(): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.home_activity_nav_host) as NavHostFragment).navController

    /**
     * The bottom-tab graph, reached through the first child fragment of the outer host, cast to
     * HomePageFragment.
     */
    private fun tabs(): NavController = (activity.supportFragmentManager.findFragmentById(R.id.home_activity_nav_host)!!
        .childFragmentManager.fragments[0] as HomePageFragment).childNavController

    /** Lets the main looper's clock run (the countdown's ticks, the delayed posts) until [done] holds. */
    private fun passTime(what: String, done: () -> Boolean) {
        // The deadline is 60 seconds of wall-clock time, while each round moves the looper's clock
        // 500 ms. The 50 ms sleep lets background threads post their results.
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
    }

    @Test
    fun theCheckupKeepsThePicturesProportions() {
        activity = Accounts.logInMember("ann@example.com")
        // The event carries a square 300x300 bitmap, and no camera view is involved.
        EventBus.post(SelfieEvent(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888), 0))
        // passTime is used instead of waitFor because the check-up opens through delayed posts,
        // which run only when the looper clock moves.
        passTime("the check-up's picture") { activity.findViewById<ImageView>(R.id.image)?.drawable is BitmapDrawable }
        // a square picture: as high as the image is wide
        val image = activity.findViewById<ImageView>(R.id.image)
        assertEquals(image.width to image.width, image.layoutParams.width to image.layoutParams.height)
    }

    @Test
    fun logTabSelfieIsCheckedUpStoredUploadedAndCelebrated() {
        activity = Accounts.logInMember("ann@example.com")
        val picture = File.createTempFile("face", ".png").apply { deleteOnExit() }
        // Mat takes rows then columns, so the picture is 720 wide and 960 high in one flat colour.
        // The size check below expects 720 to 960, so the portrait shape is kept.
        Imgcodecs.imwrite(picture.path, Mat(960, 720, CvType.CV_8UC3, Scalar(120.0, 140.0, 180.0)))
        // The file path travels as a system property, which tearDown clears.
        System.setProperty("lorratro.camera.image", picture.path)
        // The permission is granted before the log tab opens its camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.bottom_log
        waitFor("camera") { activity.findViewById<View>(R.id.openCvCameraView) != null }
        val camera = activity.findViewById<SurfaceView>(R.id.openCvCameraView)
        // Robolectric creates no real surface, so the fake holder's surface-changed callback is
        // fired by hand with the view's own size.
        shadowOf(camera).fakeSurfaceHolder.emitSurfaceChanged(PixelFormat.RGBA_8888, camera.width, camera.height)
        // the countdown, then the home shell opens the check-up, which shows the camera's picture
        passTime("the check-up's picture") { activity.findViewById<ImageView>(R.id.image)?.drawable is BitmapDrawable }
        assertEquals(R.id.checkupFragment, home().currentDestination?.id)
        val shown = (activity.findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap
        assertEquals(720 to 960, shown.width to shown.height)
        // the picture, tapped, shows full screen; tapped there, back to the form
        activity.findViewById<ImageView>(R.id.image).performClick()
        waitFor("full screen") { home().currentDestination?.id == R.id.fullScreenImageFragment && activity.findViewById<ImageView>(R.id.picture)?.drawable is BitmapDrawable }
        activity.findViewById<View>(R.id.picture).performClick()
        waitFor("the form again") { home().currentDestination?.id == R.id.checkupFragment && activity.findViewById<View>(R.id.save) != null }

        activity.findViewById<SimpleRatingBar>(R.id.ratingBar).rating = 5f
        activity.findViewById<RadioButton>(R.id.mildDryness).performClick()
        activity.findViewById<RadioButton>(R.id.noneRedness).performClick()
        activity.findViewById<RadioButton>(R.id.yes).performClick()
        activity.findViewById<EditText>(R.id.note).setText("calm skin")
        activity.findViewById<View>(R.id.save).performClick()

        waitFor("selfie row") { storedSelfies().isNotEmpty() }
        val selfie = storedSelfies().single()
        // the camera measured no acne (severity 0); the score: the rating counts as it is, 6 as 7
        assertEquals(listOf(5, 0, 2, 1), listOf(selfie.userAssesment, selfie.imageAnalysisAssesment, selfie.drynessSeverity, selfie.rednessSeverity))
        // The delta is 0.0, so the value must be exactly 2.5.
        assertEquals(2.5, selfie.lorratroAssesment, 0.0)
        assertEquals(true to "calm skin", selfie.followedRoutine to selfie.notes)
        // The image file must exist and be non-empty; length() returns 0 for a missing file.
        assertTrue(File(selfie.imagePath).length() > 0)
        // A single save counts exactly one checkup event in Room.
        assertEquals(1, room { it.getEventCount("checkup") })
        // The default of 0 means unset, so any positive time shows that the save recorded the
        // date.
        assertTrue(app.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).getLong("LAST_CHECKUP_DATE", 0) > 0)

        // back home on the tracker tab, which celebrates the check-up
        waitFor("tracker tab") { home().currentDestination?.id == R.id.homePageFragment && tabs().currentDestination?.id == R.id.bottom_tracker }
        // Either the tip dialog or one of StringDao's congratulation titles counts as the
        // celebration.
        waitFor("celebration") { Accounts.dialogTexts().any { it == "Tip!" || it in StringDao.congratulationTitles } }

        // the server keeps it under the user, with the rating as a text
        waitFor("upload") { BackendStub.answered().contains("POST v2/research_data.json 200") }
        // The stored registration's id and token are used to download the selfies from the server.
        val user = room { it.getRegistrationTableSync() }!!
        // single() fails unless the server holds exactly one selfie for the user.
        val stored = runBlocking { selfieApi().downloadSelfies(user.id!!.toLong(), user.token!!) }.selfies.single()
        assertEquals(5, stored.subjectiveAssessment)
    }
}
