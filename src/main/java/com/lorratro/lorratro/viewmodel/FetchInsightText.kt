/*
 * Runs as an Anko async task that fills two text labels on the selfie tracker view model and then
 * signals completion. It reads event counts and checkup events from the app repository and the
 * program start date from shared preferences. From these it picks an insight message and builds a
 * streak string. The labels must be assigned before loadingState is posted so that observers read
 * the finished text.
 */
package com.lorratro.lorratro.viewmodel

import android.content.Context
import app.core.AppPrefs
import app.listeners.daysBetween
import app.viewmodel.EventDateComparator
import app.viewmodel.SelfieTrackerViewModel
import org.jetbrains.anko.AnkoAsyncContext
import java.util.Calendar
import java.util.Date

class FetchInsightText(val viewModel: SelfieTrackerViewModel) : Function1<AnkoAsyncContext<SelfieTrackerViewModel>, Unit> {
    override fun invoke(p1: AnkoAsyncContext<SelfieTrackerViewModel>) {
        // The score decides below which insight message is shown.
        val score = viewModel.getLorratroScoreChange()

        // selectedIndex holds the total checkup count and is reused as the denominator for the
        // percentage.
        viewModel.selectedIndex =
                viewModel.appRepository.getEventCount("checkup")

        val followedRoutineCount = viewModel.appRepository.getEventCount("followed_routine")
        // Followed routine percentage
        val followedRoutineCountPct = if (viewModel.selectedIndex > 0) (followedRoutineCount.toFloat() / viewModel.selectedIndex) * 100 else 0f

        // Branches are tested in order, so a score such as 7 matches this first range before the
        // 5..20 branch is ever checked.
        val fullStatsSpecialLorraTroMessage: String
                = if (score in -100 until 10) {
            // IF FOLLOWED ROUTINE LESS THEN 65%, return to adherence advice
            val followedRoutineAdviceText = "Following the routine daily is key for getting clear skin! Our tip - set reminders in the app so you won't forget ⏰"
            if (followedRoutineCountPct < 65f) {
                followedRoutineAdviceText
                // ELSE - RETURN AN ENCOURAGEMENT MESSAGE BASED ON TIME IN THE PROGRAM
            } else {
                val application = AppPrefs.context
                val prefs = application.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                val dateLong = prefs.getLong("PROGRAM_STARTING_DATE", 0L)
                // A stored value of 0 means no start date, which counts as day 0 and so stays
                // inside the early window.
                val date = if (dateLong == 0L) {
                    0
                } else {
                    val startingDate = Date(dateLong)
                    val todayDate = Date()
                    todayDate.daysBetween(startingDate) + 1
                }

                val firstMonthLabels = listOf(1,2,3,4,5,6)

                // Within the first 45 days, messages 1 and 2 each have a 1 in 6 chance, and the
                // other four draws give the generic message.
                if (date < 45) {
                    when (firstMonthLabels.random()) {
                        1 ->  "Your skin is currently adjusting to the treatment. Expect to see improvements after 4-6 weeks in the program!"
                        2 ->  "If your skin isn’t clear yet, don’t worry! You’re still early in treatment… Improvement will come soon ☺️"
                        else ->  "Keep on tracking! 💪 \nYou are on the right path."
                    }
                } else {
                    "Keep on tracking! 💪 \nYou are on the right path."
                }
            }
        } else if (score in 5..20) {
            "Nice work! 👏 \nYour skin has improved by $score"
        } else if (score in 21..35) {
            "Wow! 🎉\nYour skin has improved by $score"
        } else if (score in 36..100) {
            "Holy cow! 👑 \nYour skin has improved by $score 💎"
        } else {
            "Following the routine daily is key for getting clear skin! Our tip - set reminders in the app so you won't forget ⏰"
        }

        viewModel.firstDayLabel = fullStatsSpecialLorraTroMessage

        var currentDate = Date()
        // Starting at -1 means that checkups on today plus the 3 previous days give a count of 3.
        // With no checkup today the loop never runs and the count stays -1.
        var count = -1

        // Walk back day by day while each day has a checkup
        while (viewModel.appRepository.getEvents("checkup").filter { viewModel.isSameDay(currentDate, it.createdAt) }.sortedWith(EventDateComparator()).isNotEmpty()) {
            count++
            val cal = Calendar.getInstance()
            cal.time = currentDate
            cal.add(Calendar.DAY_OF_MONTH, -1)
            currentDate = cal.time
        }

        // For example, a count of 1 gives "1 day streak 🔥", 6 to 10 use 🎊, above 10 uses 💎, and
        // anything up to 0 gives an empty label.
        val streakText = when {
            (count > 10) -> "$count days streak 💎"
            (count > 5) -> "$count days streak 🎊"
            (count > 0) -> "$count day${if (count > 1) "s" else ""} streak 🔥"
            else -> ""
        }

        viewModel.userScoreLabel = streakText


        // postValue delivers the value on the main thread, so it can be called from this async
        // context.
        viewModel.loadingState.postValue(true)
    }
}
