/*
 * Logs a skipped cancellation offer, then posts a navigation action to the view model's
 * navigationEvents. Users who gave the budget reason, are aged 21 or under and are in the US go to
 * the student plan screen; everyone else goes to contact support.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.PauseMembershipFragment

class PauseMembershipSkipClickListener(private val pauseMembershipFragment: PauseMembershipFragment) :
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        EventTracker.instance.trackEvent(
            "skipped cancelation offer",
            mapOf("reason" to (pauseMembershipFragment.reason ?: ""))
        )
        val fragment = pauseMembershipFragment
        val reason = fragment.reason
        val navigationEvents = fragment.viewModel.navigationEvents
        if ("Over my budget" == reason) {
            val questionnaire = fragment.viewModel.questionnaire
            val age = questionnaire?.age
            // Example: age 20 passes, while age 22 or a missing questionnaire or age falls through
            // to contact support.
            if (questionnaire != null && age != null && age <= 21) {
                val countryCode = fragment.viewModel.user?.country_code
                // The comparison is case-insensitive, so "us" matches, and a null country code
                // compares as not equal.
                if (countryCode.equals("US", ignoreCase = true)) {
                    navigationEvents.value =
                        ActionOnlyNavDirections(R.id.action_pauseMembershipFragment_to_studentPlanFragment)
                    return
                }
            }
        }
        navigationEvents.value = ActionOnlyNavDirections(R.id.action_to_contactSupportFragment)
    }
}
