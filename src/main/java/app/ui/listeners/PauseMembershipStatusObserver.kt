/*
 * Dismisses the shared loading dialog on every status emission, and only while fragment.paused is
 * true it also stores a non-null response in the fragment's view model.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse
import com.lorratro.lorratro.view.ui.PauseMembershipFragment

@Suppress("KDocMissingDocumentation")
class PauseMembershipStatusObserver(private val fragment: PauseMembershipFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val response = value as SubscriptionStatusResponse?
        if (fragment.paused) {
            // A null response skips the store but still dismisses the dialog.
            response?.let {
                fragment.viewModel.setSubscriptionStatus(it)
            }
            // The instance is created if absent, so dismissLoading has an instance to call; both
            // branches do this.
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance?.dismissLoading()
        } else {
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance?.dismissLoading()
        }
    }
}
