/*
 * Reacts to the result of a membership plan change. It logs success or failure, tells the
 * membership repository about a successful update and hands a title, message and button label to
 * the fragment's handlePlanUpdate.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.ChangeMembershipPlanUpdateResponse
import com.lorratro.lorratro.view.ui.ManageMembershipFragment
import java.util.Locale

internal class PlanChangeObserver(private val fragment: ManageMembershipFragment) : Observer<ChangeMembershipPlanUpdateResponse?> {

    override fun onChanged(changeMembershipPlanUpdateResponse: ChangeMembershipPlanUpdateResponse?) {
        // Null emissions are ignored.
        if (changeMembershipPlanUpdateResponse != null) {
            if (changeMembershipPlanUpdateResponse.success) {
                // A missing plan or supply is logged as an empty string.
                EventTracker.instance.trackEvent("changed plan",
                        mapOf(Pair("plan", fragment.viewModel.plan?.id ?: ""),
                                Pair("duration", fragment.viewModel.supply?.duration ?: "")))
                fragment.viewModel.manageMembershipRepository.membershipUpdated()
                var message = ""
                // Without both a plan and a supply the dialog message stays empty.
                if(fragment.viewModel.plan != null && fragment.viewModel.supply != null) {
                    // For example, a description of "MONTHLY SUPPLY" becomes "monthly supply" here
                    // and "Monthly supply" in the message.
                    val supply = fragment.viewModel.supply?.description?.toLowerCase(Locale.ENGLISH)!!
                    // Capitalise only the first letter of the supply description
                    message = "Your new plan is ${fragment.viewModel.plan!!.name}, ${supply.substring(0, 1).toUpperCase(Locale.ENGLISH) + supply.substring(1)}."
                }
                fragment.handlePlanUpdate("Plan changed successfully", message, "Great \ud83d\udc4d")
            }else {
                EventTracker.instance.trackEvent("failed to change plan", mapOf(Pair("error", changeMembershipPlanUpdateResponse.error)))
                // The server's error text serves both as the tracked error and as the dialog
                // message.
                fragment.handlePlanUpdate("Failed to change plan", changeMembershipPlanUpdateResponse.error, "Ok")
            }
        }
    }
}
