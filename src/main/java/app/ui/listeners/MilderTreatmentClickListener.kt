/*
 * Handles a tap on the milder-cream cancellation offer. It records two analytics events, shows the
 * loading dialog and asks the view model to switch the user to the milder treatment.
 */
package app.ui.listeners

import android.view.View
import app.core.LoadingDialog
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.MilderTreatmentCreamOfferFragment

class MilderTreatmentClickListener(private val fragment: MilderTreatmentCreamOfferFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both events are sent before the request is made, so they are recorded whatever the
        // request's outcome.
        EventTracker.instance.trackEvent("selected cancelation offer - my skin is irritated", null)
        EventTracker.instance.trackEvent("selected cancelation offer", mapOf("offer" to "ordered less irritating cream"))

        // The new cream is ordered; MilderOfferObserver shows the server's answer, then leads home.
        LoadingDialog.getInstance()?.show(fragment.requireContext())
        fragment.viewModel.changeToMilderTreatment()
    }
}
