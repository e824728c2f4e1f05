/*
 * Reacts to the server's answer to the maintenance plan change started by
 * CancelationOfferClickListener. It first closes the shared loading dialog. On success it stores
 * two flags in the LORRATRO preferences and shows a success alert whose action is
 * ShowSuccessAlertAction. On failure it shows an error alert that points to chat support.
 */
package app.ui.listeners

import android.content.Context
import app.core.AppPrefs
import app.core.LoadingDialog
import app.common.ui.DialogHelper
import com.lorratro.lorratro.model.dataclass.ChangeToMaintenancePlanResponse
import com.lorratro.lorratro.view.ui.ShowSuccessAlertAction
import com.lorratro.lorratro.view.ui.SwitchToMaintenancePlanFragment
import androidx.lifecycle.Observer
import java.util.Objects

class MaintenancePlanResponseObserver(
    private val fragment: SwitchToMaintenancePlanFragment
) : Observer<ChangeToMaintenancePlanResponse?> {

    override fun onChanged(response: ChangeToMaintenancePlanResponse?) {
        // An instance is created when none exists, so dismiss2 always has a dialog to act on.
        if (LoadingDialog.getInstance() == null) {
            LoadingDialog.setInstance(LoadingDialog())
        }
        LoadingDialog.getInstance()?.dismiss2()
        // A null response ends here, with only the loading dialog closed and no alert shown.
        if (response != null) {
            if (response.success) {
                Objects.requireNonNull(fragment.viewModel)
                // Remember that the cancelation offer (discounted plan) was applied
                val preferences = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putBoolean("APPLIED_CANCELATION_OFFER", true)
                editor.commit()
                // The second flag goes through a fresh editor on the same preferences file. Each
                // commit writes synchronously, so both flags are stored before the alert appears.
                val preferences2 = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
                val editor2 = preferences2.edit()
                editor2.putBoolean("APPLIED_DISCOUNTED_PLAN", true)
                editor2.commit()
                DialogHelper.instance.showAlert(
                    fragment!!.context!!,
                    "Updated to maintenance plan! 🎉",
                    "Your will receive your maintenance products in your next kit.",
                    "Great!",
                    "",
                    "",
                    ShowSuccessAlertAction(fragment),
                    false
                )
            } else {
                // A response whose success is false gets this error alert, and no preference flags
                // are written.
                DialogHelper.instance.showAlert(
                    fragment!!.context!!,
                    "",
                    "Opps an error happened.😵 Please contact us on the chat support. ",
                    "OK",
                    "",
                    "",
                    null
                )
            }
        }
    }
}
