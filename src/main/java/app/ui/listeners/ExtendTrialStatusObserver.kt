/*
 * Saves a non-null subscription status into the extend-trial view model only when trialExtended is
 * set, and in both branches dismisses the shared loading dialog.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.view.ui.ExtendTrialFragment

class ExtendTrialStatusObserver(private val extendTrialFragment: ExtendTrialFragment) :
    Observer<Any?> {
    
    override fun onChanged(response: Any?) {
        val subscriptionStatusResponse = response as SubscriptionStatusResponse?
        if (extendTrialFragment.trialExtended) {
            subscriptionStatusResponse?.let {
                extendTrialFragment.viewModel.saveSubscriptionStatus(it)
            }
            // Creates the LoadingDialog singleton when absent so the dismiss call below has an
            // instance; the else branch repeats the same steps.
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance?.dismiss()
        } else {
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance?.dismiss()
        }
    }
}
