/*
 * Handles the result of updating the shipping and billing dates for a pause. A successful response
 * moves on to posting the pause order. A null or failed response is tracked, shown as an error
 * alert, and closes the shared loading dialog.
 */
package app.ui.listeners

import app.core.LoadingDialog
import app.common.ui.DialogHelper
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.PauseMembershipFragment
import androidx.lifecycle.Observer

class PauseUpdateResponseObserver(
    private val fragment: PauseMembershipFragment
) : Observer<UpdateResponse?> {
    override fun onChanged(updateResponse: UpdateResponse?) {
        // The paused flag is set by PauseDateSetListener, so responses that arrive before a date
        // is picked are ignored.
        if (fragment.paused) {
            if (updateResponse != null && updateResponse.success) {
                // The loading dialog is not dismissed on this path.
                fragment.viewModel.postPauseOrder()
            } else {
                EventTracker.instance.trackEvent("failed to adjust shipping and billing date", null)
                DialogHelper.instance.showAlert(
                    fragment.context!!,
                    "",
                    "Failed to adjust date \uD83D\uDE35 Contact us in the chat support.",
                    "OK",
                    "",
                    "",
                    null
                )
                // An instance is created when none exists, so dismiss2 has a dialog to act on.
                if (LoadingDialog.getInstance()==null){
                    LoadingDialog.setInstance(LoadingDialog())
                }
                LoadingDialog.getInstance()?.dismiss2()
            }
        }
    }
}
