/*
 * Handles a reactivation error on the rewards screen: it tracks the error, closes the shared
 * loading dialog and shows the message in an OK alert.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.core.LoadingDialog
import app.common.ui.DialogHelper
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.RenewMembershipRewardsFragment

@Suppress("KDocMissingDocumentation")
class RenewRewardsErrorObserver(private val fragment: RenewMembershipRewardsFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val error = value as String
        EventTracker.instance.trackEvent("failed to reactivate", mapOf("error" to error))
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        // Closes the same shared instance that RenewRewardsClickListener showed, before the alert
        // is displayed.
        LoadingDialog.instance?.dismiss()
        DialogHelper.instance.showAlert(fragment.requireContext(), "", error, "OK", "", "", null, false)
    }
}
