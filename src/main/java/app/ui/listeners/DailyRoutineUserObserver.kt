/*
 * Watches the user account and, once a non-null one arrives, stores it on the fragment and fills
 * the daily-routine screen. It sets a month label derived from the program day, then the tip,
 * question and trending title from the view model. It also reveals the renewal banner when the
 * current user is not known to be subscribed.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.DailyRoutineFragment
import androidx.lifecycle.Observer

internal class DailyRoutineUserObserver(private val fragment: DailyRoutineFragment) : Observer<UserAccountTable?> {

    override fun onChanged(table: UserAccountTable?) {
        if(table != null) {
            fragment.user = table
            val weekNumber = fragment.viewModel.getProgramDay()
            // Days 0 to 6 count as week 1, and later days round up to whole weeks, so day 10 gives
            // ceil(10 / 7.0) = 2.
            val fixedWeekNumber = if(weekNumber in 0..6) "1".toInt() else
                Math.ceil((weekNumber / 7.0)).toInt()
            // Integer division groups weeks by four, so week 2 gives 0 + 1 = 1, week 9 gives 2 + 1
            // = 3 and week 12 gives 4.
            var maxWeek = (fixedWeekNumber / 4) + 1
            // Past month 3 the label is hidden, although its text is still set on the next line.
            if (maxWeek > 3) {
                fragment.requireView().findViewById<TextView>(R.id.week).visibility = View.GONE
            }
            fragment.requireView().findViewById<TextView>(R.id.week).text = fragment.getString(R.string.month, maxWeek)
            fragment.setDailyTip(fragment.viewModel.getTipOfDay(fragment.resources))
            fragment.bindArticle(fragment.viewModel.getQuestionOfDay(fragment.resources))
            fragment.setTrendingTitle(fragment.viewModel.getTrendingQuestionTitle(fragment.resources))

            // A null current user or a false flag both show the banner, and this observer only
            // ever makes it visible.
            if (fragment.viewModel.currentUser?.subscribed != true) {
                fragment.requireView().findViewById<ConstraintLayout>(R.id.renewYourMembership).visibility = View.VISIBLE
            }
        }
    }
}
