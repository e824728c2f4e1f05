/*
 * Handles a plan change result by dismissing the loading dialog that the billing observer opened,
 * building a success or error dialog from the response and showing it through the fragment.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogData
import app.core.LoadingDialog
import com.lorratro.lorratro.PlanUpsellFragment
import com.lorratro.lorratro.model.dataclass.ChangeMembershipPlanUpdateResponse
import com.lorratro.lorratro.view.utils.DialogType

class PlanUpsellChangeObserver(private val fragment: PlanUpsellFragment) : Observer<ChangeMembershipPlanUpdateResponse> {

    override fun onChanged(response: ChangeMembershipPlanUpdateResponse?) {
        response?.let { changeMembershipPlanUpdateResponse ->
            LoadingDialog.getInstance()?.dismiss()
            val viewModel = fragment.viewModel
            // success is matched against true and false only; the false branch uses the response's
            // error text as the message, with an OK button.
            val dialogData = when (changeMembershipPlanUpdateResponse.success) {
                true -> DialogData(
                        DialogType.Success,
                        "Good choice \uD83D\uDC4D",
                        "You will get a 2-month supply after your 1-month trial ends.",
                        "Great"
                )
                false -> DialogData(
                        DialogType.Error,
                        "Failed to change plan",
                        changeMembershipPlanUpdateResponse.error,
                        "OK"
                )
            }

            // The fragment gets a callback that runs onTwoMonthsClickedAction, and showDialog
            // decides when to invoke it.
            fragment.showDialog(
                    dialogData = dialogData,
                    onDialogRefresh = { fragment.onTwoMonthsClickedAction() }
            )
        }
    }
}
