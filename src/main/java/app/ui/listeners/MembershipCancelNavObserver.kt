/*
 * Turns navigation directions emitted to the cancellation-reason fragment into a navigation on its
 * controller. Null emissions are skipped, so a cleared value causes no navigation.
 */
package app.ui.listeners

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Observer
import com.lorratro.lorratro.view.ui.ManageMembershipCancelationReasonFragment

class MembershipCancelNavObserver(private val fragment: ManageMembershipCancelationReasonFragment) : Observer<NavDirections?> {
    override fun onChanged(navDirections: NavDirections?) {
        if (navDirections != null) {
            fragment.findNavController().navigate(navDirections)
        }
    }
}
