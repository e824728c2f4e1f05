/*
 * Checks the success screen reached by confirming the shipping address, and the rating prompt it
 * shows after a delay. Before each test, a member is stored and the stub server is started.
 * success launches the app, goes from the paywall straight to the address screen and confirms it.
 * ratingPrompt advances the main looper's clock in two steps to pin down the prompt's delay. Each
 * test then answers the prompt: yes goes through a recording review manager, and no goes through
 * the feedback dialog to the messenger.
 */
package com.lorratro.lorratro

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.ui.dialog.AppRateDialog
import app.util.ReviewState
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.android.play.core.tasks.Task
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.navController
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.storedMember
import com.lorratro.lorratro.Accounts.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The success screen that the confirmed shipping address leads to, and the rating prompt it shows
 * six seconds later: "yes" opens Play's in-app review, "no" offers the feedback chat.
 */
@RunWith(RobolectricTestRunner::class)
class SuccessTest {

    @Before
    fun storedMember() {
        BackendStub.start()
        storedMember("ann@example.com")
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /** The shipping address screen (as after the upsells), confirmed. */
    private fun success(): FragmentActivity {
        val activity = Launcher.launch() as FragmentActivity
        // The launch must settle on the paywall before the address screen is opened over it.
        waitFor("paywall") { activity.navController().currentDestination?.id == R.id.subscriptionFragment }
        activity.navController().navigate(R.id.shippingAddressFragment)
        waitFor("address screen") { activity.findViewById<View>(R.id.shippingConfirmButton) != null }
        activity.findViewById<View>(R.id.shippingConfirmButton).performClick()
        // The success screen counts as ready once its detail text is filled in.
        waitFor("success") { activity.findViewById<TextView>(R.id.detailTextView)?.text?.isNotEmpty() == true }
        return activity
    }

    /** The rating prompt, shown six seconds after the screen resumed and not before. */
    private fun ratingPrompt(): AppRateDialog {
        // Five seconds of looper time without the prompt, then one more second with it, place the
        // delay after five seconds and at most six.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(ShadowDialog.getLatestDialog() is AppRateDialog)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val prompt = ShadowDialog.getLatestDialog() as AppRateDialog
        assertTrue(prompt.isShowing)
        assertEquals("Enjoying the app so far?", prompt.findViewById<TextView>(R.id.message).text.toString())
        return prompt
    }

    @Test
    fun successShowsTheShippingTimeAndConfettiAndYesToTheRatingPromptOpensTheReviewOnce() {
        val activity = success()
        assertEquals("Your treatment kit ships in 7-14 business days.", activity.findViewById<TextView>(R.id.detailTextView).text.toString())
        assertEquals(activity.getString(R.string.change_shipping_address), activity.findViewById<TextView>(R.id.changeAddressButton).text.toString())
        assertTrue(activity.findViewById<KonfettiView>(R.id.konfettiView).isActive())

        // Play answers with its review info (no Play Store here: Play Core's own fake stands in for it)
        var launchedFrom: Activity? = null
        val play = FakeReviewManager(activity)
        // Delegates everything to Play Core's fake and records the activity that launches the
        // review flow.
        ReviewState.reviewManager = object : ReviewManager by play {
            override fun launchReviewFlow(a: Activity, info: ReviewInfo): Task<Void> {
                launchedFrom = a
                return play.launchReviewFlow(a, info)
            }
        }
        // Both the review manager and the review info are set before the prompt shows, so a yes
        // has a review to launch.
        ReviewState.reviewInfo = play.requestReviewFlow().result

        val prompt = ratingPrompt()
        prompt.findViewById<View>(R.id.positiveButtontText).performClick()
        // Yes closes the prompt and launches the review from the success screen's activity.
        assertFalse(prompt.isShowing)
        assertSame(activity, launchedFrom)

        // Back on the screen later: the prompt is not asked again
        activity.navController().navigate(R.id.shippingAddressFragment)
        activity.navController().popBackStack()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertSame(prompt, ShadowDialog.getLatestDialog())

        // The address is changed in Stripe's shipping flow
        activity.findViewById<View>(R.id.changeAddressButton).performClick()
        // Stripe's flow must be started with its key extra at 100; the default of 0 would mean the
        // extra was missing.
        assertEquals(100, shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity.getIntExtra("STRIPE_FLOW_KEY", 0))
    }

    @Test
    fun noToTheRatingPromptOffersFeedbackAndYesOpensTheChat() {
        val activity = success()
        // No review info is set for the no path.
        ReviewState.reviewInfo = null
        ratingPrompt().findViewById<View>(R.id.negativeButtontText).performClick()
        // Lets the feedback dialog that the no answer queues appear.
        shadowOf(Looper.getMainLooper()).idle()
        val feedback = ShadowDialog.getLatestDialog() as AppRateDialog
        assertEquals("Would you like you share your feedback?", feedback.findViewById<TextView>(R.id.message).text.toString())
        feedback.findViewById<View>(R.id.positiveButtontText).performClick()

        // A member whose trial is not yet paid waits a moment for the messenger
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The messenger request is seen only through the Intercom log tag after three seconds of
        // looper time, while the screen stays on success.
        assertTrue(ShadowLog.getLogsForTag("Intercom").any { it.msg.startsWith("messenger requested") })
        assertEquals(R.id.successFragment, activity.navController().currentDestination?.id)
    }
}
