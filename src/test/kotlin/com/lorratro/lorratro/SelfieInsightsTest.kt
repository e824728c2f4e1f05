/*
 * Drives the selfie tracker view model from Koin with selfies set directly and events written to
 * Room, then reads the two labels it fills. Each call of the texts helper resets the loading flag,
 * asks for the insight and waits for the flag to turn true, so one test can call it again after
 * adding events. Events written in a test pile up across its later calls.
 */
package com.lorratro.lorratro

import android.app.Application
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import app.viewmodel.SelfieTrackerViewModel
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.model.db.table.Event
import com.lorratro.lorratro.model.db.table.Selfie
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.UUID

/** The selfie tracker's insight and streak texts (FetchInsightText) from the stored selfies and events. */
@RunWith(RobolectricTestRunner::class)
class SelfieInsightsTest {
    private lateinit var viewModel: SelfieTrackerViewModel

    @Before
    fun start() {
        AppInitializer.getInstance(ApplicationProvider.getApplicationContext<Application>())
            .initializeComponent(WorkManagerInitializer::class.java)
        // WorkManager is set up first because Robolectric does not run its start-up provider; Koin
        // then resolves the view model.
        viewModel = GlobalContext.get().get()
    }

    @After
    fun tearDown() = Accounts.reset()

    /**
     * Whole days in milliseconds; the Long factor keeps the product from overflowing Int.
     */
    private fun daysAgo(days: Int) = Date(System.currentTimeMillis() - days * 86_400_000L)

    private fun events(type: String, vararg daysAgo: Int) = daysAgo.forEach { days ->
        room { it.insertEvent(Event(UUID.randomUUID().toString(), type, daysAgo(days))) }
    }

    /** The insight and the streak for selfies with these scores, oldest first, a day apart. */
    private fun texts(vararg scores: Double): Pair<String, String> {
        // Oldest selfie sits scores.size days back and the newest one day back: for three scores,
        // 3, 2 and 1 days ago.
        viewModel.selfies = scores.mapIndexed { i, score -> Selfie(lorratroAssesment = score, createdAt = daysAgo(scores.size - i)) }
        // Starts the flag at false so the wait below only ends once fetchInsightText has set it
        // true again.
        viewModel.loadingState.value = false
        viewModel.fetchInsightText()
        waitFor("insight") { viewModel.loadingState.value == true }
        return viewModel.firstDayLabel to viewModel.userScoreLabel
    }

    @Test
    fun aScoreChangeOfTenOrMoreOnThreeDaysReadsAsImprovement() {
        // (first - last) / 7 * 100, once selfies stand on three days
        assertEquals("Nice work! 👏 \nYour skin has improved by 14", texts(5.0, 4.5, 4.0).first)
        // (5 − 3) / 7 · 100 = 28.57, shown as 28: the percentage is cut to a whole number, not
        // rounded.
        assertEquals("Wow! 🎉\nYour skin has improved by 28", texts(5.0, 4.0, 3.0).first)
        // (6 − 3) / 7 · 100 = 42.86, shown as 42; the three cases give 14, 28 and 42 and each
        // lands on its own text.
        assertEquals("Holy cow! 👑 \nYour skin has improved by 42 💎", texts(6.0, 5.0, 3.0).first)
        // two days make no change yet
        assertFalse(texts(6.0, 3.0).first.contains("improved"))
    }

    @Test
    fun belowTenTheShareOfCheckupsWithTheRoutineDecides() {
        // Two checkups, on days 1 and 2 back, with the routine followed on only one of them: 50%.
        // The scores below do not change, so the improvement rule gives 0.
        events("checkup", 1, 2)
        events("followed_routine", 1)
        assertEquals("Following the routine daily is key for getting clear skin! Our tip - set reminders in the app so you won't forget ⏰",
            texts(4.0, 4.0, 4.0).first)

        // 65% or more: an encouragement for the first weeks in the program
        events("followed_routine", 2)
        assertTrue(texts(4.0, 4.0, 4.0).first in listOf(
            "Your skin is currently adjusting to the treatment. Expect to see improvements after 4-6 weeks in the program!",
            "If your skin isn’t clear yet, don’t worry! You’re still early in treatment… Improvement will come soon ☺️",
            "Keep on tracking! 💪 \nYou are on the right path."))
    }

    @Test
    fun theStreakCountsTheCheckupDaysBeforeToday() {
        // Checkups 1, 2 and 4 days back but none today: the streak text stays empty.
        events("checkup", 1, 2, 4)
        assertEquals("", texts(4.0).second)

        // Two checkups today, added to the ones above: the expected 2 matches the run of days 1
        // and 2 before today, which the gap at day 3 cuts off before day 4.
        events("checkup", 0, 0)
        assertEquals("2 days streak 🔥", texts(4.0).second)
    }
}
