/*
 * Checks log-out and the server's token check against BackendStub, starting each test from a faked
 * logged-in session. The @Before step creates the account with serverUser, writes that account and
 * a questionnaire into Room, and sets the LOGED_IN preference. The first test expects the logout
 * endpoint to answer 200 and Room and the preferences to be emptied. The second cuts the shadowed
 * network and expects doLogout to return false with nothing cleared. The third stores a token the
 * server does not know and expects the plan-data call to be refused with 401.
 */
package com.lorratro.lorratro

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.common.AppConnectivityManager
import com.lorratro.lorratro.common.SessionManager
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.HomePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Log-out through SessionManager.doLogout, which the account, paywall and checkout menus call,
 * and the server's check of the token on later calls.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The "LORRATRO" preferences the session lives in; the first test expects every key in it to
     * be gone after log-out, not only LOGED_IN.
     */
    private val prefs = context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)

    @Before
    fun logIn() {
        // Android's start-up provider sets up WorkManager (the selfie store needs it); Robolectric
        // does not run the provider
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        BackendStub.start()
        val account = serverUser("ann@example.com", questionnaire())
        // insertUserSuspend is a suspend function, so it runs on the IO dispatcher while the test
        // thread blocks until the row is written.
        runBlocking(Dispatchers.IO) {
            room { it }.insertUserSuspend(account.user)
        }
        room { it.insertQuestionnaire(questionnaire()) }
        // commit writes synchronously, so the flag is stored before any test body runs;
        // logoutWaitsForAConnection checks that it is still there afterwards.
        prefs.edit().putBoolean("LOGED_IN", true).commit()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    @Test
    fun logoutTellsTheServerAndClearsRoomAndPrefs() {
        // Log-out is refused without a connection (see the second test), so this waits until the
        // connectivity LiveData reports connected before calling doLogout.
        waitFor("connection") { AppConnectivityManager.instance!!.connectionLiveData.value!!.connected }

        // The true result only says the log-out was started; the clearing finishes later, which is
        // why the next line waits instead of asserting at once.
        assertTrue(SessionManager.doLogout())

        waitFor("log-out") { room { it.getRegistrationTableSync() } == null && prefs.all.isEmpty() }
        assertNull(room { it.getQuestionnaireTableSync() })
        // answered() holds "METHOD path status" strings for each request the stub served.
        assertTrue(BackendStub.answered().contains("DELETE auth/logout 200"))
    }

    @Test
    fun logoutWaitsForAConnection() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadowed ConnectivityManager now reports a disconnected Wi-Fi network to anyone who
        // queries it.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        // Queries alone do not reach listeners, so every registered network callback is also told
        // that network 1 was lost.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        waitFor("no connection") { !AppConnectivityManager.instance!!.connectionLiveData.value!!.connected }

        // With no connection doLogout returns false and, as the asserts show, leaves the Room row
        // and the LOGED_IN flag in place.
        assertFalse(SessionManager.doLogout())

        assertNotNull(room { it.getRegistrationTableSync() })
        assertTrue(prefs.getBoolean("LOGED_IN", false))
    }

    @Test
    fun aCallWithAnUnknownTokenIsRefused() {
        runBlocking(Dispatchers.IO) {
            // The stored registration row is read, given a token the server has never issued, and
            // written back before the home screen starts.
            room { it }.update(room { it.getRegistrationTableSync() }!!.apply { token = "not-a-session" })
        }

        Accounts.startHome(Intent(ApplicationProvider.getApplicationContext(), HomePageActivity::class.java))

        // The home screen's plan-data request carries the bad token and the stub answers 401;
        // after that refusal no products are stored in Room.
        waitFor("plan data answer") { BackendStub.answered().contains("GET plan_data.json 401") }
        assertEquals(emptyList<Any>(), room { it.getLorraTroProductTableSync() })
    }
}
