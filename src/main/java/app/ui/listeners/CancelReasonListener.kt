/*
 * Handles a cancellation reason picked by the user and turns it into a navigation request. Each
 * pick is first saved on the fragment's view model. The exact reason text then selects a
 * destination, sometimes logging offer events, and the resulting directions are posted to the view
 * model's navigationEvents for the fragment to act on.
 */
package app.ui.listeners

import androidx.navigation.ActionOnlyNavDirections
import app.adapters.CancelReasonClickListener
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.ManageMembershipCancelationReasonFragment

class CancelReasonListener(val fragment: ManageMembershipCancelationReasonFragment): CancelReasonClickListener{

    override fun onReasonSelected(item:String) {
        val viewModel = fragment.viewModel
        // The reason is saved even for unrecognised text, before the destination is chosen.
        viewModel.saveCancelReason(item)
        // Matching is on exact display strings, so any change to the reason labels must be
        // mirrored here.
        val action = when {
            item == "Over my budget" || item == "Enough product left" || item == "Other" -> {
                // These three reasons share one destination and carry the chosen reason under the
                // cancelReason argument key.
                val directions = CancelReasonDirections(null)
                directions.arguments["cancelReason"] = item
                directions
            }
            item == "Want to see if it works first" -> {
                ActionOnlyNavDirections(R.id.action_manageMembershipCancelationReasionFragment_to_extendTrialFragment)
            }
            item == "My skin is irritated" -> {

                // Both a reason-specific event and a generic offer event with its offer name are
                // sent before navigating.
                EventTracker.instance.trackEvent("selected cancelation offer - my skin is irritated", null)
                EventTracker.instance.trackEvent("selected cancelation offer", mapOf(
                    "offer" to "ordered less irritating cream"
                ))

                ActionOnlyNavDirections(R.id.action_manageMembershipCancelationReasionFragment_to_milderTreatmentCreamOfferFragment)
            }
            item == "My skin is clear now" -> {

                EventTracker.instance.trackEvent("selected cancelation offer - My skin is clear now", null)
                EventTracker.instance.trackEvent("selected cancelation offer", mapOf(
                    "offer" to "updated to maintenance plan"
                ))

                ActionOnlyNavDirections(R.id.action_manageMembershipCancelationReasionFragment_to_switchToMaintenancePlanFragment)
            }
            item == "Didn't work for me" -> {
                ActionOnlyNavDirections(R.id.action_manageMembershipCancelationReasionFragment_to_doesntWorkFragment)
            }
            else -> return
        }

        // Reached only for recognised reasons; the else branch returns earlier, so nothing is
        // posted for other text.
        viewModel.navigationEvents.value = action
    }
}
