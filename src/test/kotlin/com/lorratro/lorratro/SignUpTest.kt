/*
 * Runs sign-up by email, Facebook and Google from the screen the scan leads to, against the stub
 * server. Before each test, the app is launched, a questionnaire is stored in Room and the sign-up
 * screen is opened. Setup then waits until that screen has read the questionnaire. The helpers
 * only fill in and submit the forms. Each test then waits for the processing step or an error and
 * compares the Room row with the server's copy of the account.
 */
package com.lorratro.lorratro

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.PASSWORD
import com.lorratro.lorratro.Accounts.dialogTexts
import com.lorratro.lorratro.Accounts.navController
import com.lorratro.lorratro.Accounts.reached
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.type
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-up after the scan: the questionnaire is stored, the sign-up screen asks for an account by
 * email, Facebook or Google; the account is created on the server, stored in Room, and the app
 * goes on to the processing step.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /**
     * Both fields are set in openSignUp before each test runs.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var navController: NavController

    @Before
    fun openSignUp() {
        BackendStub.start()
        activity = Launcher.launch() as FragmentActivity
        navController = activity.navController()
        // The questionnaire is stored before navigating, so the sign-up screen finds it when it
        // opens.
        room { it.insertQuestionnaire(questionnaire()) }
        navController.navigate(R.id.registerToGetAnalysisFragment)
        // the screen signs up only once Room has handed it the stored questionnaire
        waitFor("sign-up screen") { activity.findViewById<View>(R.id.continueWithEmail) != null &&
            runCatching { (navHost().primaryNavigationFragment as RegisterToGetAnalysisFragment).questionnaireTable }.isSuccess }
    }

    /**
     * Returns the fragments inside the nav host, whose primary navigation fragment is the screen
     * on top; the !! fails if the host is missing.
     */
    private fun navHost() =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /**
     * Only submits the form; the caller waits for the result, since the request may still be on
     * its way.
     */
    private fun signUpByEmail(name: String, email: String, password: String) {
        activity.findViewById<View>(R.id.continueWithEmail).performClick()
        waitFor("email form") { activity.findViewById<View>(R.id.register) != null }
        type(activity, R.id.name, name)
        type(activity, R.id.email, email)
        type(activity, R.id.password, password)
        activity.findViewById<View>(R.id.register).performClick()
    }

    /** Facebook gives the name and no email, so the app asks for it. */
    private fun signUpByFacebook(name: String, email: String) {
        // Fakes a finished Facebook login with user id fb-42, whose profile holds a name but no
        // email.
        LoginManager.getInstance().signInForTest(AccessToken("fb-token", "fb-42", null), JSONObject().put("name", name))
        activity.findViewById<View>(R.id.continueWithFacebook).performClick()
        // Without an email, the app asks for one in a dialog; the test types it and confirms.
        waitFor("email dialog") { dialogTexts().contains("One last thing \uD83D\uDE4B") }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.emailInput).setText(email)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButtontText).performClick()
    }

    @Test
    fun emailSignUpCreatesTheAccountAndGoesOnToProcessing() {
        signUpByEmail("Ann Lee", "ann@example.com", PASSWORD)

        waitFor("processing") { navController.reached(R.id.processingResultsFragment) }
        val stored = room { it.getRegistrationTableSync() }!!
        assertEquals("ann@example.com", stored.email)
        val server = BackendStub.user("ann@example.com")!!
        // The Room row takes the id the server gave the account.
        assertEquals(server.get("id").asInt, stored.id)
        // The form gives no gender, yet the server's account holds Female.
        assertEquals("Female", server.get("gender").asString)
        assertEquals("Ann Lee", server.get("full_name").asString)
    }

    @Test
    fun aNameOfThreeWordsIsStoredWhole() {
        signUpByEmail("Ann Lee Smith", "ann@example.com", PASSWORD)

        waitFor("processing") { navController.reached(R.id.processingResultsFragment) }
        // The full name reaches the server whole, not split at its spaces.
        assertEquals("Ann Lee Smith", BackendStub.user("ann@example.com")!!.get("full_name").asString)
    }

    @Test
    fun emptyOrMalformedFieldsAreRefused() {
        // An empty name, an email with nothing after the @, and a five-character password, under
        // the minimum of eight.
        signUpByEmail("", "ann@", "short")

        assertEquals("Invalid name", activity.findViewById<EditText>(R.id.name).error)
        assertEquals("Invalid email", activity.findViewById<EditText>(R.id.email).error)
        assertEquals("Password is too short (minimum is 8 characters)", activity.findViewById<EditText>(R.id.password).error)
        assertEquals(R.id.continueWithEmailFragment, navController.currentDestination?.id)
        // The input is refused on the device: no request reached the server and the form stays
        // open.
        assertEquals(emptyList<String>(), BackendStub.answered())
    }

    @Test
    fun duplicateEmailShowsTheServersError() {
        // An account with this email already exists on the server before sign-up.
        serverUser("ann@example.com", null)

        signUpByEmail("Ann Lee", "ann@example.com", PASSWORD)

        waitFor("error") { dialogTexts().contains("Email has already been taken") }
        assertEquals(R.id.continueWithEmailFragment, navController.currentDestination?.id)
        // A refused sign-up leaves nothing in Room.
        assertNull(room { it.getRegistrationTableSync() })
    }

    @Test
    fun facebookSignUpAsksForTheEmailFacebookDoesNotGive() {
        signUpByFacebook("Fay Lo", "fay@example.com")

        waitFor("processing") { navController.reached(R.id.processingResultsFragment) }
        assertEquals("fay@example.com", room { it.getRegistrationTableSync() }!!.email)
        // The Facebook user id given to the fake login ends up on the server's account.
        assertEquals("fb-42", BackendStub.user("fay@example.com")!!.get("facebook_id").asString)
    }

    @Test
    fun facebookSignUpTakesALongDomainAndTheWholeName() {
        // A top-level domain longer than three letters and a three-word name must both pass.
        signUpByFacebook("Fay Lo Ma", "fay@example.studio")

        waitFor("processing") { navController.reached(R.id.processingResultsFragment) }
        assertEquals("Fay Lo Ma", BackendStub.user("fay@example.studio")!!.get("full_name").asString)
    }

    @Test
    fun googleSignUpCreatesTheAccount() {
        // The fake Google account carries id g-7 and the email and name checked below.
        GoogleSignIn.signInForTest(GoogleSignInAccount("g-7", "g-id-token", "gina@example.com", "Gina Smith"))

        activity.findViewById<View>(R.id.continue_with_google_button).performClick()
        // The Google button starts the sign-in for a result; handing back RESULT_OK with an empty
        // intent completes it.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        waitFor("processing") { navController.reached(R.id.processingResultsFragment) }
        assertEquals("gina@example.com", room { it.getRegistrationTableSync() }!!.email)
        assertEquals("g-7", BackendStub.user("gina@example.com")!!.get("google_id").asString)
    }
}
