/*
 * Checks that selfies another device uploaded come back to this device. The test stores a
 * logged-in user, uploads two solid-colour images through the app's own selfie API to the backend
 * stub, then opens the splash screen with the download link. It waits until Room holds both, then
 * checks their scores, their image pixels and the sync-done flag. A second test checks that a
 * server timestamp keeps its hour when turned into an entity.
 */
package com.lorratro.lorratro

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.listeners.createFilePart
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.Selfies.connectedDevice
import com.lorratro.lorratro.Selfies.selfieApi
import com.lorratro.lorratro.Selfies.storedSelfies
import com.lorratro.lorratro.model.datatransfermodels.responses.selfie.SelfieResponse
import com.lorratro.lorratro.model.datatransfermodels.responses.selfie.toSelfieEntity
import com.lorratro.lorratro.view.ui.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Calendar

/** Selfie sync: the download link at start fetches the member's selfies from the server into Room and files. */
@RunWith(RobolectricTestRunner::class)
class SelfieSyncTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        // The device with a validated network and WorkManager comes first, so the sync work
        // started by the splash screen can run; BackendStub then serves the API.
        connectedDevice()
        BackendStub.start()
    }

    @After
    fun tearDown() {
        // Cancels queued selfie work so none of it outlives the test and reaches a later test's
        // server.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        Accounts.reset()
    }

    /** A selfie another device of this member uploaded. */
    private fun upload(userId: Long, rating: String, color: Int) = runBlocking(Dispatchers.IO) {
        // A 40×60 JPEG of one colour; deleteOnExit removes it when the JVM ends.
        val image = File.createTempFile("selfie", ".jpeg").apply { deleteOnExit() }
        image.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The user id goes in twice and the rating as a text part; the two ratings used below,
        // mild and clear skin, come back as user scores 5 and 7.
        selfieApi().uploadImage(image.createFilePart("clean_image"), userId, userId, "other-device".toRequestBody(),
            "60x40".toRequestBody(), "Female".toRequestBody(), 25, rating.toRequestBody(), "moderate".toRequestBody())
    }

    @Test
    fun downloadLinkStoresTheServersSelfies() {
        val account = serverUser("ann@example.com", questionnaire())
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(account.user) }
        // The login flag is written with commit, not apply, so it is on disk before the splash
        // activity reads it.
        app.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit().putBoolean("LOGED_IN", true).commit()
        val id = account.user.id!!.toLong()
        upload(id, "mild", Color.RED)
        upload(id, "clear skin", Color.BLUE)

        // setup() runs the splash activity through its whole start; the download link in the
        // intent's data starts the sync.
        Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("app://download_selfies_from_server"))).setup()

        // The sync runs off the test thread, so the count is polled until both selfies are in
        // Room.
        waitFor("synced selfies") { storedSelfies().size == 2 }
        val selfies = storedSelfies().sortedBy { it.id }
        // Sorting by id puts the two uploads in upload order: mild gives 5, clear skin 7, and both
        // get an image score of 3.
        assertEquals(listOf(5 to 3, 7 to 3), selfies.map { it.userAssesment to it.imageAnalysisAssesment })
        // each image as the server keeps it: the first red, the second blue
        val pixels = selfies.map { BitmapFactory.decodeFile(it.imagePath).getPixel(20, 30) }
        // (20, 30) is the centre of the 40×60 image. The check is > 200, not 255, because the JPEG
        // round trip alters the colour values slightly.
        assertTrue(Color.red(pixels[0]) > 200 && Color.blue(pixels[1]) > 200)
        assertTrue(app.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).getBoolean("isSelfieSyncDone", false))
    }

    @Test
    fun aSelfieTakenAtNoonKeepsItsHour() {
        val selfie = SelfieResponse(1, "", 5, 3, 3.5, "2024-05-01-12:30:00").toSelfieEntity("selfie.jpeg")
        // The hour is read back in the default time zone, so hour 12 of the server's text must
        // stay 12, not shift or wrap.
        assertEquals(12, Calendar.getInstance().apply { time = selfie.createdAt }[Calendar.HOUR_OF_DAY])
    }
}
