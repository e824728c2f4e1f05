/*
 * Shows a failure alert when the shipping-date change reports an error and the user has picked a
 * date, then dismisses the shared loading dialog.
 */
package app.ui.listeners

import com.lorratro.lorratro.view.ui.ChangeShippingDateFragment
import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import app.core.LoadingDialog

class ChangeShippingDateErrorObserver(
    val changeShippingDateFragment: ChangeShippingDateFragment
): Observer<Any?> {
    override fun onChanged(p0: Any?) {
        if(changeShippingDateFragment.isDateSelected()) {
            DialogHelper.showAlert(changeShippingDateFragment.requireContext(), "", "Failed to adjust date \uD83D\uDE35 Contact us in the chat support.", "", "", "", null)
            // A missing singleton is created first, so dismiss always has an instance to call on.
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance?.dismiss()
        }
    }
}
