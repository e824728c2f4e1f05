/*
 * Shows the app rating prompt at most once, wiring its Yes and No buttons to RateAppPositiveAction
 * and RateAppNegativeAction.
 */
package app.ui.listeners

import app.ui.dialog.AppRateDialog
import com.lorratro.lorratro.view.ui.RateAppNegativeAction
import com.lorratro.lorratro.view.ui.RateAppPositiveAction
import com.lorratro.lorratro.view.ui.SuccessFragment

@Suppress("KDocMissingDocumentation")
class SuccessRatingPromptRunnable(private val fragment: SuccessFragment) : Runnable {
    override fun run() {
        // Returns early when the fragment is detached, not resumed, or the prompt was already
        // shown, so a delayed run after leaving the screen shows nothing.
        if (fragment.activity == null || !fragment.isResumed || fragment.planViewModel.ratingPromptShown) return
        AppRateDialog(fragment.context!!). also { appRateDialog ->
            appRateDialog.messageText = "Enjoying the app so far?"
            appRateDialog.positiveText = "Yes"
            appRateDialog.negativeText = "No"
            appRateDialog.positiveListener = RateAppPositiveAction(fragment)
            appRateDialog.negativeListener = RateAppNegativeAction(fragment)
            appRateDialog.show()
            // Marked after show, so later runs stop at the guard above.
            fragment.planViewModel.ratingPromptShown = true
        }
    }
}
