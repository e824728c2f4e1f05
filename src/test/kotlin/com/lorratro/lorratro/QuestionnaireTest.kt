/*
 * Walks the onboarding questionnaire from the launcher intro through each question fragment,
 * checking the nav destination after each step. Answers are read back from the stored
 * QuestionnaireTable in Room. Room and LiveData background work is routed through Background, so
 * settle() can alternate between running the main looper and waiting for the IO thread until both
 * are idle. stored() reads on that same single thread, so it runs after every write already
 * queued. The tests cover a full run, gender branching, the minimum age, double taps on next, and
 * toggling an option off again.
 */
package com.lorratro.lorratro

import android.Manifest
import android.app.Application
import android.os.Handler
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class QuestionnaireTest {

    /** Room's background work on one thread the test can wait for; the main thread stays Robolectric's looper. */
    private object Background : TaskExecutor() {
        /**
         * A single thread runs tasks in submission order, so a read sent through call() sees every
         * write queued before it.
         */
        private val io = Executors.newSingleThreadExecutor()
        /**
         * The count of submitted tasks that have not finished; it is raised before execute, so
         * settle() can never read zero while a task is still queued.
         */
        val pending = AtomicInteger()
        override fun executeOnDiskIO(runnable: Runnable) {
            pending.incrementAndGet()
            // finally lowers the count even when the task throws, so settle() cannot spin forever.
            io.execute { try { runnable.run() } finally { pending.decrementAndGet() } }
        }
        /**
         * Posted to Robolectric's main looper, so the work runs only when the test idles it.
         */
        override fun postToMainThread(runnable: Runnable) { Handler(getMainLooper()).post(runnable) }
        override fun isMainThread() = getMainLooper().isCurrentThread
        /**
         * Blocks until the block has run on the IO thread; an exception from it comes back wrapped
         * in ExecutionException.
         */
        fun <T> call(block: () -> T): T = io.submit(block).get()
    }

    private lateinit var activity: FragmentActivity
    private lateinit var nav: NavController

    @Before
    fun setUp() {
        // Room and LiveData take their disk and main-thread executors from ArchTaskExecutor, so
        // this delegate puts their work under the test's control.
        ArchTaskExecutor.getInstance().setDelegate(Background)
        // ShadowMediaPlayer needs media info for a data source before it will use it; this
        // supplies default info for every source.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front; the full run ends on the camera fragment.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // the database object outlives a test: start from no stored questionnaire
        Background.call { AppDatabase.getInstance(app)!!.clearAllTables() }
    }

    @After
    fun tearDown() {
        // Koin refuses a second start while one is running, and the next test's launch starts it
        // again.
        stopKoin()
        // A null delegate brings back the default executor for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun settle() {
        // Main-looper work may queue disk work, and disk work may post back to the main thread, so
        // the loop runs until the looper stays idle after the IO thread has drained.
        // Thread.sleep(1) polls the pending count.
        do {
            shadowOf(getMainLooper()).idle()
            while (Background.pending.get() > 0) Thread.sleep(1)
        } while (!shadowOf(getMainLooper()).isIdle)
    }

    private fun stored(): QuestionnaireTable? = Background.call {
        AppDatabase.getInstance(ApplicationProvider.getApplicationContext())!!.appDao().getQuestionnaireTableSync()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Fails unless the nav controller is on the given destination.
     */
    private fun at(destination: Int) = assertEquals(destination, nav.currentDestination!!.id)

    private fun enterAge(age: String) {
        activity.findViewById<EditText>(R.id.et_age).setText(age)
        click(R.id.next)
        // Runs work that clicking next posted with a delay of up to 200 ms, then settles whatever
        // that work started.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
        settle()
    }

    /** From the launcher, the intro's last page and its start button, to the gender question. */
    private fun startQuestionnaire() {
        activity = Launcher.launch() as FragmentActivity
        nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Setting currentItem jumps straight to the intro page with the start button, with no
        // swiping.
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        settle()
        click(R.id.start)
        at(R.id.genderFragment)
    }

    /** Gender, age 30 and one answer on each step up to the breakout triggers, then next. */
    private fun answerUpToTriggers(gender: Int) {
        startQuestionnaire()
        // The gender button decides the branch: women are later asked about breastfeeding, and men
        // skip that question.
        click(gender)
        at(R.id.ageFragment)
        enterAge("30")
        click(R.id.lessThanThreeMonths)
        click(R.id.iv_avatar_creams)
        click(R.id.no)
        click(R.id.fair)
        click(R.id.dry)
        click(R.id.mild)
        at(R.id.triggerBreakoutsFragment)
        click(R.id.stress)
        click(R.id.next)
    }

    @Test
    fun wholeQuestionnaireFromTheIntroIsStored() {
        startQuestionnaire()
        click(R.id.iv_avatar_female)
        at(R.id.ageFragment)
        enterAge("27")
        at(R.id.acneDurationFragment)
        click(R.id.threeMonthsToOneYear)
        at(R.id.treatmentsTriedBeforeFragment)
        click(R.id.iv_avatar_pills)
        at(R.id.sensitiveSkinFragment)
        click(R.id.yes)
        at(R.id.skinToneFragment)
        click(R.id.tan)
        at(R.id.skinTypeFragment)
        click(R.id.combination)
        at(R.id.describeAcneFragment)
        // the help link opens the acne-type sheet for that type; its close button comes back
        click(R.id.moderateHelp)
        at(R.id.acneTypeHelpBottomSheetDialog)
        // The help sheet lives in the nav host's child fragment manager, and it is the newest
        // fragment there.
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last().requireView()
        assertEquals(activity.getString(R.string.moderate_acne), sheet.findViewById<TextView>(R.id.acneTypeTitle).text.toString())
        sheet.findViewById<View>(R.id.close).performClick()
        settle()
        at(R.id.describeAcneFragment)
        click(R.id.moderate)
        at(R.id.triggerBreakoutsFragment)
        // a woman is asked about her cycle, not about shaving
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.monthlyCycle).visibility)
        // Checked as not VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue(activity.findViewById<View>(R.id.shaving).visibility != View.VISIBLE)
        click(R.id.monthlyCycle)
        click(R.id.stress)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_check_stress).visibility)
        click(R.id.next)
        at(R.id.breastfeedingFragment)
        click(R.id.yes)
        at(R.id.doYouHaveFragment)
        click(R.id.freckles)
        click(R.id.largePores)
        click(R.id.next)
        at(R.id.additionalConcernsFragment)
        click(R.id.tv_additional_concerns_dark_spots)
        click(R.id.tv_additional_concerns_acne_scars)
        click(R.id.next)
        at(R.id.specialConcernFragment)
        click(R.id.tv_additional_concerns_rosacea)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_additional_concerns_rosacea).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.iv_additional_concerns_seborrhea).visibility)
        click(R.id.tv_additional_concerns_seborrhea)
        click(R.id.next)
        at(R.id.knownSensitivitiesFragment)
        click(R.id.benzoyl)
        click(R.id.next)
        at(R.id.analyzeSkinFragment)
        click(R.id.analyze)
        at(R.id.makeSureThatFragment)
        click(R.id.btn_got_it)
        at(R.id.cameraFragment)

        val q = stored()!!
        // Stored values differ in case from field to field ("Female", "tan", "Moderate"), so each
        // is compared exactly as stored.
        assertEquals("Female", q.gender)
        assertEquals(27, q.age)
        assertEquals("3 months to 1 year", q.acneDuration)
        assertEquals("Pills", q.acneTreatmentType)
        assertTrue(q.sensitiveSkin)
        assertEquals("tan", q.skinTone)
        assertEquals("combination", q.skinType)
        assertEquals("Moderate", q.acneSeverity)
        assertTrue(q.monthlyCycleBreakoutTrigger && q.stressBreakoutTrigger)
        assertFalse(q.shavingBreakoutTrigger || q.poorDietBreakoutTrigger || q.sweetBreakoutTrigger)
        assertTrue(q.pregnantOrBreastfeeding)
        assertTrue(q.freckles && q.largePores)
        assertFalse(q.shavingBumps)
        assertTrue(q.darkSpots && q.acneScars)
        assertFalse(q.bodyAcne || q.skinAging)
        assertTrue(q.rosacea && q.seborrhea)
        assertFalse(q.fungalAcne)
        assertTrue(q.benzoylPeroxideSensitive)
        assertFalse(q.adapaleneSensitive || q.retinoicSensitive)
    }

    @Test
    fun breastfeedingIsAskedOfWomenAndItsAnswerStoredAtOnce() {
        answerUpToTriggers(R.id.iv_avatar_female)
        at(R.id.breastfeedingFragment)
        click(R.id.yes)
        at(R.id.doYouHaveFragment)
        // The answer is already in Room right after the tap, before any later step.
        assertTrue(stored()!!.pregnantOrBreastfeeding)
    }

    @Test
    fun breastfeedingIsSkippedForMen() {
        answerUpToTriggers(R.id.iv_avatar_male)
        at(R.id.doYouHaveFragment)
        assertEquals("Male", stored()!!.gender)
        // Men never see the question, so the flag keeps its false value.
        assertFalse(stored()!!.pregnantOrBreastfeeding)
    }

    @Test
    fun anAgeUnder13ShowsAnAlertAndStays() {
        startQuestionnaire()
        click(R.id.iv_avatar_male)
        enterAge("12")
        at(R.id.ageFragment)
        // For age 12 the alert is shown, the screen stays on the age step, and the stored age
        // stays 0.
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertNotNull(alert)
        assertEquals(activity.getString(R.string.minimal_age), shadowOf(alert).message.toString())
        assertEquals(0, stored()!!.age)

        alert.dismiss()
        // Once the alert is dismissed, 13 is accepted, stored and moves the flow on.
        enterAge("13")
        at(R.id.acneDurationFragment)
        assertEquals(13, stored()!!.age)
    }

    @Test
    fun aQuickDoubleTapOnNextMovesOnOnce() {
        answerUpToTriggers(R.id.iv_avatar_male)
        at(R.id.doYouHaveFragment)
        // Two clicks before any settling should move the flow exactly one screen forward, which
        // the next destination check shows on two screens in a row.
        activity.findViewById<View>(R.id.next).run { performClick(); performClick() }
        settle()
        at(R.id.additionalConcernsFragment)
        activity.findViewById<View>(R.id.next).run { performClick(); performClick() }
        settle()
        at(R.id.specialConcernFragment)
    }

    @Test
    fun anOptionTappedTwiceIsStoredOffAgain() {
        answerUpToTriggers(R.id.iv_avatar_male)
        at(R.id.doYouHaveFragment)
        click(R.id.freckles)
        // One tap stores freckles as true, shows its check image, and sets the next button's label
        // to the "next" string.
        assertTrue(stored()!!.freckles)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.frecklesImage).visibility)
        assertEquals(activity.getString(R.string.next), activity.findViewById<TextView>(R.id.next).text.toString())

        // A second tap stores false, hides the image, and the label goes back to "none" because no
        // option is selected.
        click(R.id.freckles)
        assertFalse(stored()!!.freckles)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.frecklesImage).visibility)
        assertEquals(activity.getString(R.string.none), activity.findViewById<TextView>(R.id.next).text.toString())
    }
}
