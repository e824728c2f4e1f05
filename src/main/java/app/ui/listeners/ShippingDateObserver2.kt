/*
 * Updates the change-shipping-date screen from the user account. Every emission refreshes the next
 * shipment label. When the fragment reports that a date was picked, it also records an analytics
 * event with the date, shows a confirmation alert and closes the shared loading dialog.
 */
package app.ui.listeners

import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import app.listeners.formatNextShipment
import app.common.ui.DialogHelper
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.ChangeShippingDateFragment

class ShippingDateObserver2(private val fragment: ChangeShippingDateFragment): Observer<UserAccountTable> {

    override fun onChanged(userAccountTable: UserAccountTable) {
        val dateString = userAccountTable.formatNextShipment
        // A null formatted date is shown as an empty string inside the resource text.
        fragment.requireView().findViewById<TextView>(R.id.nextShippingDate).text = fragment.getString(R.string.next_shipping_date, dateString ?: "")

        // Without a picked date, account updates only refresh the label, so the confirmation and
        // the event follow only a date change made on this screen.
        if(fragment.isDateSelected()) {
            val dateStr = userAccountTable.formatNextShipment
            // track changing shipping right away
            EventTracker.instance.trackEvent("adjusted shipping and billing date", mapOf("date" to (dateStr ?: "")))

            DialogHelper.instance.showAlert(
                fragment.requireContext(),
                "Adjusted date successfully",
                "Your next shipping date has been updated to ${userAccountTable.formatNextShipment}",
                "Great 👍", "", "", null)

            // dismiss loading
            LoadingDialog.instance = LoadingDialog.instance ?: LoadingDialog()
            // The shared dialog is created if absent, so dismissal runs even when none was shown.
            LoadingDialog.instance?.dismiss2()

        }
    }


}
