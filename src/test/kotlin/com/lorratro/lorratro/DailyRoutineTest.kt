/*
 * Drives the daily routine tab under Robolectric against the stub backend, with the program's
 * start date set ten days and a minute in the past so each test lands on the same day's content.
 * Setup starts the stub and seeds the shared "LORRATRO" preferences, and teardown clears them and
 * resets the accounts helper so no flag carries into the next test. Most tests log a member in,
 * wait until the daily tip text is non-empty, then click views and drain the main looper before
 * asserting. The rate-popup test works on InstructionsManager directly, rewriting the start date
 * and shown count between checks.
 */
package com.lorratro.lorratro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.model.repository.instructions.InstructionsManager
import com.lorratro.lorratro.model.repository.instructions.InstructionsManager.Instructions
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The daily routine tab on the tenth day of the program: tip, question, trending, avatar. */
@RunWith(RobolectricTestRunner::class)
class DailyRoutineTest {

    /**
     * The preferences file the app itself reads; flags written here before log-in decide which
     * instructions and content the app treats as due.
     */
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)

    @Before
    fun startServer() {
        BackendStub.start()
        // The extra minute keeps the elapsed time past ten full days, so the day the app computes
        // does not hinge on the milliseconds between this write and its read; commit writes
        // synchronously, so the values are in place before any activity starts, and the three
        // flags mark first load, the routine instruction and the reminder prompt as already
        // handled.
        prefs.edit().putLong("PROGRAM_STARTING_DATE", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10) - 60_000)
            .putBoolean("IS_FIRST_TIME_LOAD", false).putBoolean("myroutine", true).putBoolean("askToSetReminders", true).commit()
    }

    @After
    fun tearDown() {
        // Clearing here keeps a start date or flag set by one test from changing what the next one
        // sees.
        prefs.edit().clear().commit()
        Accounts.reset()
    }

    /**
     * Runs every task queued on the main looper; under Robolectric's paused looper, posted
     * navigation, dialogs and view updates only happen once this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads a TextView's text as a String; it throws if the id is not in the activity's view tree.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theDaysTipQuestionAndTrendingShowAndTheQuestionOpensItsAnswer() {
        val activity = Accounts.logInMember("ann@example.com")
        // The tip is filled in after log-in, so a non-empty tip marks the day's content as loaded.
        Accounts.waitFor("the day's content") { activity.findViewById<TextView>(R.id.dailyTip)?.text?.isNotEmpty() == true }

        // On the tenth day the tip and the question are both the eleventh items, trending shows a
        // different question, the week label reads "Month 1" and the renew banner stays hidden.
        assertEquals("Tip 11", text(activity, R.id.dailyTip))
        assertEquals("Question 11", text(activity, R.id.articleTitle))
        assertEquals("Question 125", text(activity, R.id.trendingTitle))
        assertEquals("Month 1", text(activity, R.id.week))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.renewYourMembership).visibility)

        // The click is repeated on each pass until the latest dialog has a close button, which
        // marks the question's sheet as open.
        Accounts.waitFor("the questionnaire") {
            activity.findViewById<View>(R.id.article).performClick()
            idle()
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.close) != null
        }
        assertEquals("Question 11", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.articleTitle).text.toString())
        // paused in its first second (a system dialog over it), the sheet still shows the answer a second on
        Launcher.controller(activity).pause().resume()
        // Moves the main looper's clock on by one second, running any delayed tasks due in that
        // span, so the sheet's timed steps after the pause and resume have run before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.article).visibility)
    }

    /** The rate popup's four steps (days 15, 45, 110 and 190) each come once, answered or not. */
    @Test
    fun eachRatePopupComesOnce() {
        // With every other instruction marked done, only rate popups are left to come from
        // InstructionsManager.
        prefs.edit().putBoolean("checkupInsturctions", true).putBoolean("setProfilePicture", true).putBoolean("shopInstructions", true)
            .putBoolean("communityInsturctions", true).putBoolean("askToShare", true).commit()
        // Sets how many rate popups were already shown and moves the start date to the given day
        // plus a minute, so a new InstructionsManager sees that day.
        fun onDay(day: Long, showed: Int) = prefs.edit().putInt("showedRateAlertTimes", showed)
            .putLong("PROGRAM_STARTING_DATE", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(day) - 60_000).commit()

        // On day 200 with none shown, all four steps are past due at once.
        onDay(200, 0)
        val instructions = InstructionsManager()
        // Each pass takes the next prompt and locks it as shown; generateSequence stops at the
        // first null, and take(9) bounds it, so getting exactly four rate popups in nine passes
        // shows each step comes once and then stops.
        val answered = generateSequence { instructions.promptsType?.also { instructions.lockInstructionAfterShown(it) } }.take(9).toList()
        assertEquals(List(4) { Instructions.RATE_POPUP }, answered.map { it.instruction })

        // the app ends while the day 110 or day 190 popup shows: started again, it asks no more
        for ((day, showed) in listOf(120L to 2, 200L to 3)) {
            // Two shown by day 120 leaves the day-110 step due, and three shown by day 200 leaves
            // the day-190 step due.
            onDay(day, showed)
            assertEquals(Instructions.RATE_POPUP, InstructionsManager().promptsType?.instruction)
            // A second new manager gets nothing, though no lock was called: the test expects that
            // offering the step once already retires it.
            assertEquals(null, InstructionsManager().promptsType)
        }
    }

    @Test
    fun theTipIsSharedOnYes() {
        val activity = Accounts.logInMember("ann@example.com")
        Accounts.waitFor("the day's content") { activity.findViewById<TextView>(R.id.dailyTip)?.text?.isNotEmpty() == true }

        // Tapping the tip opens a confirmation dialog, and its positive button is pressed through
        // the Material Dialogs action helper.
        activity.findViewById<View>(R.id.dailyTipWrapper).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share goes out as a chooser wrapping the real intent, so the tip text is read from
        // that inner intent's EXTRA_TEXT.
        assertEquals("Tip 11", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theNextInstructionShowsOverTheRoutineAndOkRetiresIt() {
        // With "myroutine" unset, the routine's instruction is due again and shows as a dialog
        // after log-in.
        prefs.edit().putBoolean("myroutine", false).commit()
        Accounts.logInMember("ann@example.com")
        Accounts.waitFor("the instruction") { Accounts.dialogTexts().contains("Get familiar with your Routine!") }

        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        idle()
        // Pressing the positive button writes the flag back to true, so the instruction is not due
        // on the next start.
        assertTrue(prefs.getBoolean("myroutine", false))
    }

    @Test
    fun theCheckupAndRenewBannersOpenTheLogTabAndTheRenewal() {
        val activity = Accounts.logInMember("ann@example.com")
        Accounts.waitFor("the day's content") { activity.findViewById<TextView>(R.id.dailyTip)?.text?.isNotEmpty() == true }
        // The checkup banner switches the tabs graph to the log tab; back then returns to the
        // routine before the renewal half of the test.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.logYourNextCheckup).visibility)
        activity.findViewById<View>(R.id.logYourNextCheckup).performClick()
        idle()
        assertEquals(R.id.bottom_log, activity.tabs().currentDestination!!.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        // The subscription is turned off on the stub server and in the Room registration row, and
        // the wait lets the change reach the screen before the renew banner is clicked.
        BackendStub.setSubscribed("ann@example.com", false)
        Accounts.room { it.update(it.getRegistrationTableSync()!!.apply { subscribed = false }) }
        Accounts.waitFor("the banner") { activity.findViewById<View>(R.id.renewYourMembership).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.renewYourMembership).performClick()
        idle()
        // The renew banner moves the home graph, not the tabs graph, to the renewal screen.
        assertEquals(R.id.renewMembershipFragment, activity.home().currentDestination!!.id)
    }

    @Test
    fun aPickedPictureIsCroppedSquareAndKeptAsTheAvatar() {
        val activity = Accounts.logInMember("ann@example.com")
        val picture = File(activity.cacheDir, "picked.png")
        // A 600 by 400 PNG is written to the cache as the picture the picker hands back.
        picture.outputStream().use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The avatar click is retried until an activity started for result is queued, which is the
        // picker.
        Accounts.waitFor("the picker") {
            activity.findViewById<View>(R.id.avatarImage).performClick()
            idle()
            shadowOf(activity).peekNextStartedActivityForResult() != null
        }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Returning RESULT_OK with the file's Uri answers the picker; the app then starts the crop
        // for result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()

        val crop = shadowOf(activity).nextStartedActivityForResult
        // UCropActivity really runs on the crop intent under Robolectric, and its own result code
        // and intent are passed back as the crop's answer.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        idle()

        val avatar = File(activity.filesDir, "user-avatar.jpg")
        assertTrue(avatar.exists())
        val saved = android.graphics.BitmapFactory.decodeFile(avatar.path)
        // The 600 by 400 source comes back as a 300 by 300 square.
        assertEquals(300, saved.width)
        assertEquals(300, saved.height)
        // Only a prefix is checked, so the stored value may carry more after the file's Uri.
        assertTrue(prefs.getString("user_avatar", "")!!.startsWith(Uri.fromFile(avatar).toString()))
    }
}
