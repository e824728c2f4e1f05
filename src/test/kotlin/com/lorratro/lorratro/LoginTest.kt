/*
 * Starts the app from its launcher activity and logs in through the log-in bottom sheet against
 * the stub backend, by email, Google or Facebook. Before acting, each test seeds the server (a
 * user with or without a questionnaire, subscribed or not) or the signInForTest hooks on
 * GoogleSignIn and LoginManager, then opens the sheet. Outcomes are polled with waitFor: a started
 * HomePageActivity, the NavController reaching the paywall, the questionnaire or staying on the
 * sheet. The registration and questionnaire rows in Room are then checked against the route taken.
 */
package com.lorratro.lorratro

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.PASSWORD
import com.lorratro.lorratro.Accounts.dialogTexts
import com.lorratro.lorratro.Accounts.navController
import com.lorratro.lorratro.Accounts.openLogin
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.type
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.domainmodels.signup.SignUpWithGoogleInfo
import com.lorratro.lorratro.domainmodels.signup.toSignUpWithGoogleRequest
import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.repository.onboarding.OnboardingApi
import com.lorratro.lorratro.view.ui.HomePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Log-in from the intro's account button or the sign-up screen's "already have an account", by
 * email, Facebook or Google; each test ends on one of the three routes after log-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    @Test
    fun subscribedUserWithQuestionnaireLogsInByEmailToHome() {
        // Launcher.launch follows each started activity while the current one finishes and returns
        // the first that stays, here the intro's FragmentActivity.
        val activity = Launcher.launch() as FragmentActivity
        activity.navController()
        // A server user with a questionnaire and an active subscription is the case that leads to
        // home.
        serverUser("ann@example.com", questionnaire())
        BackendStub.setSubscribed("ann@example.com", true)

        openLogin(activity)
        type(activity, R.id.email, "ann@example.com")
        type(activity, R.id.password, PASSWORD)
        activity.findViewById<View>(R.id.login).performClick()

        // Home is a new activity, so the wait is for any started intent, whose class is then
        // checked.
        waitFor("home") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomePageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Log-in stores the registration and the server's questionnaire answers in Room.
        assertEquals("ann@example.com", room { it.getRegistrationTableSync() }!!.email)
        assertEquals("Female", room { it.getQuestionnaireTableSync() }!!.gender)
    }

    @Test
    fun unsubscribedGoogleUserWithQuestionnaireGoesToThePaywall() {
        val activity = Launcher.launch() as FragmentActivity
        val navController = activity.navController()
        // The Google user is created on the server through the app's own Retrofit OnboardingApi on
        // the IO dispatcher, and runBlocking waits for it before the sign-in is set up.
        runBlocking(Dispatchers.IO) {
            BaseApiClient.retrofitInstance!!.create(OnboardingApi::class.java).signUpWithGoogle(
                SignUpWithGoogleInfo("g-7", "g-id-token", "Gina Smith", "gina@example.com", questionnaire())
                    .toSignUpWithGoogleRequest()
            )
        }
        // The account given to the sign-in hook carries the same id and email as the server user,
        // with a different token.
        GoogleSignIn.signInForTest(GoogleSignInAccount("g-7", "g-id-token-2", "gina@example.com", "Gina Smith"))

        openLogin(activity)
        activity.findViewById<View>(R.id.googleLoginButton).performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The Google button starts the sign-in activity for result; RESULT_OK with an empty intent
        // answers it, and the account comes from the sign-in set up above.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        // No subscription was set for this user, so log-in ends on the paywall.
        waitFor("paywall") { navController.currentDestination?.id == R.id.subscriptionFragment }
        assertEquals("gina@example.com", room { it.getRegistrationTableSync() }!!.email)
        assertEquals("Mild", room { it.getQuestionnaireTableSync() }!!.acneSeverity)
    }

    @Test
    fun facebookUserWithoutQuestionnaireGoesToTheQuestionnaire() {
        val activity = Launcher.launch() as FragmentActivity
        val navController = activity.navController()
        // A Facebook token and profile name go to the LoginManager hook; this user has no
        // questionnaire on the server.
        LoginManager.getInstance().signInForTest(AccessToken("fb-token", "fb-42", null), JSONObject().put("name", "Fay Lo"))

        // This route reaches the sheet through the sign-up screen's "already have an account" link
        // instead of the intro.
        navController.navigate(R.id.registerToGetAnalysisFragment)
        waitFor("sign-up screen") { activity.findViewById<View>(R.id.alreadyHaveAccount) != null }
        activity.findViewById<View>(R.id.alreadyHaveAccount).performClick()
        waitFor("log-in sheet") { navController.currentDestination?.id == R.id.loginBottomSheetDialog }
        activity.findViewById<View>(R.id.facebookButton).performClick()

        waitFor("questionnaire") { navController.currentDestination?.id == R.id.genderFragment }
        // A token is stored but no questionnaire row, which is why log-in goes on to the gender
        // question.
        assertTrue(room { it.getRegistrationTableSync() }!!.token!!.isNotEmpty())
        assertNull(room { it.getQuestionnaireTableSync() })
    }

    @Test
    fun aSheetStoppedByTheLogInActivityStillGoesOnAfterIt() {
        val activity = Launcher.launch() as FragmentActivity
        val navController = activity.navController()
        LoginManager.getInstance().signInForTest(AccessToken("fb-token", "fb-42", null), JSONObject().put("name", "Fay Lo"))
        openLogin(activity)
        // Facebook's or Google's log-in activity covers the sheet: it stops, then starts again
        val sheets = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // Capping the top navigation fragment at CREATED and then RESUMED with commitNow runs its
        // stop and restart at once, as when another activity covers the sheet; the click after
        // must still finish log-in.
        sheets.beginTransaction().setMaxLifecycle(sheets.primaryNavigationFragment!!, Lifecycle.State.CREATED).commitNow()
        sheets.beginTransaction().setMaxLifecycle(sheets.primaryNavigationFragment!!, Lifecycle.State.RESUMED).commitNow()

        activity.findViewById<View>(R.id.facebookButton).performClick()
        waitFor("questionnaire") { navController.currentDestination?.id == R.id.genderFragment }
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        val activity = Launcher.launch() as FragmentActivity
        val navController = activity.navController()
        // The server user exists, so the wrong password, not a missing account, decides the
        // server's answer.
        serverUser("ann@example.com", questionnaire())

        openLogin(activity)
        type(activity, R.id.email, "ann@example.com")
        type(activity, R.id.password, "not-the-password")
        activity.findViewById<View>(R.id.login).performClick()

        // The stub's record of answered requests shows the 401 came back before the dialog text is
        // checked.
        waitFor("error") { BackendStub.answered().contains("POST auth/login 401") }
        waitFor("dialog") { dialogTexts().contains("Invalid email or password") }
        // A failed log-in keeps the sheet open and writes no registration row to Room.
        assertEquals(R.id.loginBottomSheetDialog, navController.currentDestination?.id)
        assertNull(room { it.getRegistrationTableSync() })
    }
}
