package com.lorratro.lorratro

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.core.LargeDataStore
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.Selfies.connectedDevice
import com.lorratro.lorratro.Selfies.selfieApi
import com.lorratro.lorratro.Selfies.storedSelfies
import com.lorratro.lorratro.view.ui.HomePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The check-up: the form filled in and saved, the selfie stored, counted and uploaded. */
@RunWith(RobolectricTestRunner::class)
class CheckupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: HomePageActivity
    private lateinit var navController: NavController

    @Before
    fun start() {
        connectedDevice()
        BackendStub.start()
        val account = serverUser("ann@example.com", questionnaire())
        BackendStub.setSubscribed("ann@example.com", true)
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(account.user) }
        room { it.insertQuestionnaire(questionnaire()) }
        app.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit().putBoolean("LOGED_IN", true).commit()
        activity = Robolectric.buildActivity(HomePageActivity::class.java).setup().get()
        navController = (activity.supportFragmentManager.findFragmentById(R.id.home_activity_nav_host) as NavHostFragment).navController
    }

    @After
    fun tearDown() {
        WorkManager.getInstance(app).cancelAllWork().result.get()
        Accounts.reset()
    }

    @Test
    fun savedCheckupIsStoredCountedAndUploaded() {
        // the log camera's picture and severity, as the home shell hands them on
        LargeDataStore.putData("cleanBitmap", Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        navController.navigate(R.id.checkupFragment, bundleOf("severity" to 4))
        waitFor("check-up") { activity.findViewById<View>(R.id.save) != null }

        activity.findViewById<SimpleRatingBar>(R.id.ratingBar).rating = 5f
        activity.findViewById<RadioButton>(R.id.mildDryness).performClick()
        activity.findViewById<RadioButton>(R.id.noneRedness).performClick()
        activity.findViewById<RadioButton>(R.id.yes).performClick()
        activity.findViewById<EditText>(R.id.note).setText("calm skin")
        activity.findViewById<View>(R.id.save).performClick()

        waitFor("selfie row") { storedSelfies().isNotEmpty() }
        val selfie = storedSelfies().single()
        assertEquals(listOf(5, 4, 2, 1), listOf(selfie.userAssesment, selfie.imageAnalysisAssesment, selfie.drynessSeverity, selfie.rednessSeverity))
        // the score: the rating counts as 7 unless it is 6, averaged with the camera's severity
        assertEquals(5.5, selfie.lorratroAssesment, 0.0)
        assertEquals(true to "calm skin", selfie.followedRoutine to selfie.notes)
        assertTrue(File(selfie.imagePath).length() > 0)
        assertEquals(1, room { it.getEventCount("checkup") })
        assertTrue(app.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).getLong("LAST_CHECKUP_DATE", 0) > 0)
        waitFor("back home") { navController.currentDestination?.id == R.id.homePageFragment }

        // the server keeps it under the user, with the rating and the camera's severity as texts
        waitFor("upload") { BackendStub.answered().contains("POST v2/research_data.json 200") }
        val user = room { it.getRegistrationTableSync() }!!
        val stored = runBlocking { selfieApi().downloadSelfies(user.id!!.toLong(), user.token!!) }.selfies.single()
        assertEquals(5 to 4, stored.subjectiveAssessment to stored.objectiveAssessment)
    }
}
