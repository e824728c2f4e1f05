/*
 * Finishes a subscription status request on the contact support screen by saving a non-null
 * response, navigating to feedback and dismissing the shared loading dialog.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.core.LoadingDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.view.ui.ContactSupportFragment

class SubscriptionStatusObserver2(private val contactSupportFragment: ContactSupportFragment) : Observer<SubscriptionStatusResponse?> {

    override fun onChanged(subscriptionStatusResponse: SubscriptionStatusResponse?) {
        // A null response returns before saving, so navigation and the dismiss are both skipped
        // and the loading dialog stays up.
        contactSupportFragment.viewModel.saveSubscriptionStatus(subscriptionStatusResponse ?: return)
        contactSupportFragment.findNavController().navigate(R.id.action_contactSupportFragment_toFeedbackFragment)
        if (LoadingDialog.getInstance() == null) {
            LoadingDialog.setInstance(LoadingDialog())
        }
        LoadingDialog.getInstance()?.dismiss()
    }
}
