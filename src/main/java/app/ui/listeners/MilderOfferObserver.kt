/*
 * Reacts to the change-to-milder-treatment response: dismisses the loading dialog, then on success
 * records the redeemed offer and the cancellation-offer time and shows a success alert, or on
 * failure shows an error alert.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import app.core.LoadingDialog
import com.lorratro.lorratro.model.dataclass.ChangeToMilderTreatmentResponse
import com.lorratro.lorratro.view.ui.MilderTreatmentCreamOfferFragment
import com.lorratro.lorratro.view.ui.SuccessAlertListener

class MilderOfferObserver(private val fragment: MilderTreatmentCreamOfferFragment): Observer<Any?> {

    override fun onChanged(p0: Any?) {
        val result = p0 as ChangeToMilderTreatmentResponse?

        LoadingDialog.getInstance()?.dismiss()
        // A null value only dismisses the dialog; handling each non-null value ends by resetting
        // the repository's response.
        result?.let {
            if (it.success) {
                fragment.viewModel.applyOfferRedeemed()
                //Store the time at which the new cancellation offer was applied
                fragment.viewModel.applyCustomerNewCancellationOffer()
                // The success alert passes a SuccessAlertListener for the fragment and a final
                // false argument; the failure alert passes no listener.
                DialogHelper.instance.showAlert(
                    fragment.context!!, "",
                    "A new treatment cream will be shipped to you later this week! \ud83c\udf89",
                    "Great!", "", "",
                    SuccessAlertListener(fragment), false
                )
            } else {
                DialogHelper.instance.showAlert(
                    fragment.context!!, "",
                    "Opps an error happened.\ud83d\ude35 Please contact us on the chat support. ",
                    "OK", "", "", null
                )
            }
            //Reset
            fragment.viewModel.repository.resetChangeToMilderTreatmentResponse()
        }
    }
}
