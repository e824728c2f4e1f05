/*
 * Observer for the result of a shipping date change. It acts only when the fragment reports a
 * selected date. On success it shows the picked date as the next shipping date and refreshes the
 * view model. Otherwise it tracks the failure and shows an alert.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.ChangeShippingDateFragment
import android.widget.EditText
import android.widget.TextView
import app.core.LoadingDialog

class ShippingDateResultObserver(private val fragment: ChangeShippingDateFragment) : Observer<UpdateResponse?> {
    
    override fun onChanged(result: UpdateResponse?) {
        if (fragment.isDateSelected()) {

            // A null result counts as a failure.
            if(result != null && result.success){
                fragment.requireView().findViewById<TextView>(R.id.nextShippingDate).apply {
                    text = fragment.run {
                        getString(
                            R.string.next_shipping_date,
                            fragment.requireView().findViewById<EditText>(R.id.pickDate).text.toString()
                        )
                    }
                }
                fragment.viewModel.refresh()
            }else{
                fragment.run {
                    EventTracker.instance.trackEvent("failed to adjust shipping and billing date", null)
                    // The server message is used when it is not empty. Otherwise the fixed
                    // fallback text is shown.
                    val errorMessage = if (result != null && result.error_message.isNotEmpty())
                        result.error_message
                    else
                        "Failed to adjust date \uD83D\uDE35 Contact us in the chat support."
                    DialogHelper.showAlert(requireContext(), "",
                        errorMessage,
                        "OK",
                        "", "", null)

                    // getInstance may return null, and then nothing is dismissed.
                    LoadingDialog.getInstance()?.dismiss2()

                }

            }
        }
    }
}
