/*
 * Logs a skipped cancellation offer with the fixed reason "My skin is clear now" and navigates
 * from the maintenance-plan screen to contact support.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.SwitchToMaintenancePlanFragment

class SwitchMaintenanceClickListener(private val switchMaintenanceFragment: SwitchToMaintenancePlanFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        EventTracker.instance.trackEvent(
            "skipped cancelation offer",
            mapOf("reason" to "My skin is clear now")
        )
        // Navigates directly on the fragment's controller, unlike
        // PauseMembershipSkipClickListener, which posts the same action to navigationEvents.
        switchMaintenanceFragment.findNavController().navigate(
            ActionOnlyNavDirections(R.id.action_to_contactSupportFragment)
        )
    }
}
