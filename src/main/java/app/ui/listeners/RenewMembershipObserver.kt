/*
 * On any emitted value, including null, dismisses the shared loading dialog and shows a
 * membership-renewed alert handled by RenewRewardsDialogHandler; the value itself is never read.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import app.core.LoadingDialog
import com.lorratro.lorratro.view.ui.RenewMembershipRewardsFragment
import com.lorratro.lorratro.view.ui.RenewRewardsDialogHandler

class RenewMembershipObserver(private val renewMembershipRewardsFragment: RenewMembershipRewardsFragment) :
    Observer<Any?> {
    
    override fun onChanged(response: Any?) {
        // Creates the LoadingDialog singleton if absent so dismiss has an instance to act on, and
        // dismisses it before the alert appears.
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        LoadingDialog.instance?.dismiss()
        DialogHelper.instance.showAlert(
            renewMembershipRewardsFragment.requireContext(),
            "Your membership is active again!",
            "A kit will be shipped you right away. It's wonderful to have you back \uD83D\uDE0C",
            "Great", "", "",
            RenewRewardsDialogHandler(renewMembershipRewardsFragment),
            false
        )
    }
}
