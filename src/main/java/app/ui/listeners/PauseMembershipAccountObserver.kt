/*
 * Handles updated user accounts for the pause-membership screen and acts only when
 * PauseMembershipPickDateClickListener has set paused. It logs the new shipping date and the pause
 * offer with the fragment's reason, then shows a confirmation alert whose action is
 * NavigateHomeDialogAction. Finally it dismisses the loading dialog that the click listener
 * showed.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import app.core.LoadingDialog
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.PauseMembershipFragment
import com.lorratro.lorratro.view.ui.NavigateHomeDialogAction
import app.listeners.formatNextShipment

class PauseMembershipAccountObserver(private val pauseMembershipFragment: PauseMembershipFragment) :
    Observer<Any?> {
    
    override fun onChanged(response: Any?) {
        // Requires a non-null UserAccountTable; a null or any other value makes this cast throw.
        val userAccountTable = response as UserAccountTable
        if (pauseMembershipFragment.paused) {
            EventTracker.instance.trackEvent(
                "adjusted shipping and billing date",
                mapOf("date" to (userAccountTable.formatNextShipment ?: ""))
            )
            // A null reason is logged as an empty string, as is a missing formatted date in the
            // event above.
            EventTracker.instance.trackEvent(
                "selected cancelation offer",
                mapOf(
                    "offer" to "pause shipment",
                    "reason" to (pauseMembershipFragment.reason ?: "")
                )
            )
            DialogHelper.instance.showAlert(
                pauseMembershipFragment.context!!, "Adjusted date successfully",
                "Your next shipping date has been updated to ${
                    userAccountTable.formatNextShipment
                }", "Great \uD83D\uDC4D", "", "",
                NavigateHomeDialogAction(pauseMembershipFragment), false
            )
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance?.dismiss()
        }
    }
}
