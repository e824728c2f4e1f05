/*
 * Shows an "Are you sure?" alert before a membership is cancelled, and adds a warning about losing
 * the free cream while a recent cancellation offer is still open; CancelMembershipDialogListener
 * handles the alert's buttons.
 */
package app.ui.listeners

import android.content.Context
import android.view.View
import app.common.ui.DialogHelper
import app.core.AppPrefs
import com.lorratro.lorratro.view.ui.CancelMembershipDialogListener
import com.lorratro.lorratro.view.ui.ContactSupportFragment

class ContactCancelClickListener(private val contactSupportFragment: ContactSupportFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // The !! throws if the fragment is not attached when the tap arrives.
        val context = contactSupportFragment.context!!
        // The elapsed milliseconds since the stored offer time are divided by one day as a float,
        // so 3.5 days passes and 4.2 days does not. A missing key reads as 0L, which gives decades
        // of elapsed time and takes the else branch.
        val sharedPref = AppPrefs.context.getSharedPreferences("LORRATRO",
            Context.MODE_PRIVATE)
        // The free cream warning only shows while a cancellation offer sent within the last 4 days is still open
        val msg = if ((System.currentTimeMillis() - sharedPref.getLong(
                "SENDS_NEW_CREAM_CANCELATION_OFFER",
                0L)) / (1000 * 60 * 60 * 24).toFloat() <= 4
        ) {
            "If you cancel now you will not get your new treatment cream for free!"
        } else {
            ""
        }
        DialogHelper.showAlert(context,
            "Are you sure?",
            msg,
            "Cancel Membership",
            "Stay Subscribed",
            "",
            CancelMembershipDialogListener(contactSupportFragment))
    }
}
