package com.lorratro.lorratro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorratro.lorratro.view.ui.HomePageFragment
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import androidx.viewpager.widget.ViewPager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.model.api.ApiService
import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.dataclass.LorraTroParams
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.view.ui.HomePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the account tests share: the intro's log-in entry, Room, the server's users and waiting. */
object Accounts {
    const val PASSWORD = "secret-pass-1"

    /** The answers the questionnaire screens store. */
    fun questionnaire() = QuestionnaireTable(
        gender = "Female", acneDuration = "3 months to a year", acneTreatmentType = "none", acneColor = null,
        acneSeverity = "Mild", skinType = "oily", age = 25, skinTone = "medium"
    )

    /**
     * After each test: its activities destroyed, the server stopped, no account signed in to
     * Facebook or Google, and Room emptied (its database object outlives a test).
     */
    fun reset() {
        Launcher.destroyAll()
        BackendStub.stop()
        LoginManager.getInstance().signInForTest(null, null)
        LoginManager.getInstance().logOut()
        GoogleSignIn.signInForTest(null)
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance(ApplicationProvider.getApplicationContext())!!.clearAllTables()
        }
        stopKoin()
    }

    /** Runs the main looper until [done] holds (the server and Room answer on other threads). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun <T> room(query: (AppDao) -> T): T = runBlocking(Dispatchers.IO) {
        query(AppDatabase.getInstance(ApplicationProvider.getApplicationContext())!!.appDao())
    }

    /** An account on the server, as a sign-up by email makes it. */
    /** A member on the server and stored on this device with a questionnaire; the device has an id, as a device has one and Robolectric's has none. */
    fun storedMember(email: String) {
        val account = serverUser(email, questionnaire())
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(account.user) }
        room { it.insertQuestionnaire(questionnaire()) }
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    fun serverUser(email: String, questionnaire: QuestionnaireTable?) = runBlocking {
        withContext(Dispatchers.IO) {
            BaseApiClient.retrofitInstance!!.create(ApiService::class.java).registerUserAccount(LorraTroParams().apply {
                put("first_name", "Ann")
                put("last_name", "Lee")
                put("email", email)
                put("password", PASSWORD)
                questionnaire?.let {
                    addQuestionnaire(it)
                    put("kit_variation_number", it.getKitVariationNumber())
                }
            }).body()!!
        }
    }

    /** The main graph's controller. */
    fun FragmentActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * A subscribed member with a questionnaire logs in by email from the intro; the home activity
     * that the log-in starts is then started.
     */
    fun logInMember(email: String): FragmentActivity {
        val intro = Launcher.launch() as FragmentActivity
        serverUser(email, questionnaire())
        BackendStub.setSubscribed(email, true)
        openLogin(intro)
        type(intro, R.id.email, email)
        type(intro, R.id.password, PASSWORD)
        intro.findViewById<View>(R.id.login).performClick()
        waitFor("home") { shadowOf(intro).peekNextStartedActivity() != null }
        val home = shadowOf(intro).nextStartedActivity
        // the finished intro's log-in sheet would otherwise go on observing Room in later tests
        Launcher.destroy(intro)
        return startHome(home).also { waitForQuestionnaire() }
    }

    /** The app holds the stored questionnaire once Room has loaded it in the background (long before a user moves on). */
    fun waitForQuestionnaire() = waitFor("the stored questionnaire") { GlobalContext.get().get<AppRepository>().questionnaireTable.value != null }

    /**
     * The home activity. WorkManager is set up as Android's start-up provider would (the home syncs
     * the selfies).
     */
    fun startHome(intent: Intent): FragmentActivity {
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext()).initializeComponent(WorkManagerInitializer::class.java)
        val home = Launcher.build(HomePageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * Whether the controller is at [id] or has just left it: the processing screen moves on by
     * itself 4 s later, and Robolectric's clock may pass those 4 s between two looks.
     */
    fun NavController.reached(id: Int) = id == currentDestination?.id || id == previousBackStackEntry?.destination?.id

    /** The intro's last page, then its account button: the log-in sheet. */
    fun openLogin(activity: Activity) {
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.accountFragment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
    }

    /** The texts the last dialog shows. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** The home activity's own graph. */
fun FragmentActivity.home(): NavController =
    (supportFragmentManager.findFragmentById(R.id.home_activity_nav_host) as NavHostFragment).navController

/** The home screen's tab graph (HomePageFragment's child controller). */
fun FragmentActivity.tabs(): NavController =
    (supportFragmentManager.findFragmentById(R.id.home_activity_nav_host)!!.childFragmentManager.fragments[0]
        as HomePageFragment).childNavController
