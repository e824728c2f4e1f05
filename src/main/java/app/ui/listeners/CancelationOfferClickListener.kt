/*
 * Handles the tap on the "skin is clear" cancelation offer. It records two analytics events, shows
 * the shared loading dialog over the fragment's context, and asks the fragment's view model to
 * switch to the maintenance plan.
 */
package app.ui.listeners

import android.view.View
import app.core.LoadingDialog
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.SwitchToMaintenancePlanFragment

class CancelationOfferClickListener (
    private val fragment:  SwitchToMaintenancePlanFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val tracker = EventTracker.instance
        // One event names this specific offer, and a generic event carries the offer's outcome as
        // a property.
        tracker.trackEvent("selected cancelation offer - My skin is clear now", null)
        tracker.trackEvent("selected cancelation offer", mapOf("offer" to "updated to maintenance plan"))

        // The plan is changed; MaintenancePlanResponseObserver shows the server's answer, then leads home.
        LoadingDialog.getInstance()?.show(fragment.requireContext())
        fragment.viewModel.changeToMaintenancePlan()
    }
}
