/*
 * Submits a newly picked shipping date. It sends the request only when the field holds a date that
 * differs from the user's formatted next shipment.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import app.core.LoadingDialog
import app.listeners.formatNextShipment
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ChangeShippingDateFragment

internal class ShippingDateClickListener(private val fragment: ChangeShippingDateFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val date = fragment.requireView().findViewById<EditText>(R.id.pickDate).text.toString()
        // An empty field does nothing.
        if(date.isNotEmpty()) {
            // Without a user or a known next shipment date the picked date counts as different
            val isDateDifferent = fragment.viewModel.currentUser?.let { it.formatNextShipment?.contentEquals(date) } != true
            if(isDateDifferent) {
                // The loading dialog is shown here and is not dismissed in this listener.
                LoadingDialog.getInstance()?.show(fragment.requireContext())
                fragment.viewModel.changeShippingDate(date)
            }
        }
    }
}
