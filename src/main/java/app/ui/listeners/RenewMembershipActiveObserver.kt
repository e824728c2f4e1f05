/*
 * Observer that shows an alert announcing the reactivated membership on any change, whatever the
 * value, even false. It hands the alert's button handling to a RenewMembershipDialogHandler for
 * the fragment.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import com.lorratro.lorratro.view.ui.RenewMembershipFragment
import com.lorratro.lorratro.view.ui.RenewMembershipDialogHandler

class RenewMembershipActiveObserver(private val fragment: RenewMembershipFragment) : Observer<Any?> {
    override fun onChanged(isActive: Any?) {
        val context = fragment.requireContext()
        DialogHelper.showAlert(context, "Your membership is active again!",
            "A kit will be shipped you right away. It's wonderful to have you back 😌", "Great",
            "", "", RenewMembershipDialogHandler(fragment), false
        )
    }
}
