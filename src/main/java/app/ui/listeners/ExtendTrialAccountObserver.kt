/*
 * Handles updated user accounts for the extend-trial screen and acts only after a date was picked,
 * when ExtendTrialDateSetListener has set trialExtended. It logs the new shipping date and the
 * chosen offer, shows a confirmation alert with the formatted date, and dismisses the shared
 * loading dialog.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import app.core.LoadingDialog
import app.listeners.formatNextShipment
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.ExtendTrialFragment
import com.lorratro.lorratro.view.ui.HandleUserAccountUpdateCallback

class ExtendTrialAccountObserver(private val extendTrialFragment: ExtendTrialFragment) :
    Observer<Any?> {
    
    override fun onChanged(response: Any?) {
        // Requires a non-null UserAccountTable; a null or any other value makes this non-nullable
        // cast throw.
        val userAccountTable = response as UserAccountTable
        if (extendTrialFragment.trialExtended) {
            // A missing formatted date is logged as an empty string, while the alert text below
            // renders it as null.
            EventTracker.instance.trackEvent(
                "adjusted shipping and billing date",
                mapOf("date" to (userAccountTable.formatNextShipment ?: ""))
            )
            EventTracker.instance.trackEvent(
                "selected cancelation offer",
                mapOf("offer" to "pause shipment", "reason" to "Want to see if it works first")
            )
            DialogHelper.instance.showAlert(
                extendTrialFragment.context!!, "Adjusted date successfully",
                "Your next shipping date has been updated to ${
                    userAccountTable.formatNextShipment
                }", "Great \uD83D\uDC4D", "", "",
                HandleUserAccountUpdateCallback(extendTrialFragment), false
            )
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance?.dismiss()
        }
    }
}
