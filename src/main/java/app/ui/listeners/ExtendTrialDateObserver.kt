/*
 * Reacts to the result of a trial-date update for ExtendTrialFragment. Results are acted on only
 * once the fragment's trialExtended flag is set. A successful response refreshes the view model; a
 * failed or null response shows an alert and closes the loading dialog.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.core.LoadingDialog
import app.common.ui.DialogHelper
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.ExtendTrialFragment

class ExtendTrialDateObserver(val extendTrialFragment: ExtendTrialFragment) : Observer<Any?>{

    override fun onChanged(t: Any?) {
        val updateResponse = t as UpdateResponse?
        if (extendTrialFragment.trialExtended) {
            if (updateResponse != null && updateResponse.success) {
                // On success the loading dialog is left for the refresh path to handle.
                extendTrialFragment.viewModel.refresh()
            } else {
                // context!! throws if the fragment is detached when the failure arrives.
                DialogHelper.instance.showAlert(extendTrialFragment.context!!, "", "Failed to adjust date \uD83D\uDE35 Contact us in the chat support.", "OK", "", "", null)
                LoadingDialog.instance?.dismiss()
            }
        }
    }
}
