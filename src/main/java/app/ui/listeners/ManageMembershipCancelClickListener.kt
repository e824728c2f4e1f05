/*
 * Runs when the user chooses to cancel from the membership screen. If the view model reports that
 * a cancellation offer has already been applied, the user goes to contact support. Otherwise the
 * user goes to the cancellation reason screen.
 */
package app.ui.listeners

import androidx.navigation.fragment.findNavController
import app.adapters.SimpleCallback
import app.listeners.navigateSafely
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ManageMembershipFragment
import com.lorratro.lorratro.view.ui.ManageMembershipFragmentDirections

class ManageMembershipCancelClickListener(private val manageMembershipFragment: ManageMembershipFragment) : SimpleCallback {
    override fun execute() {
        // Both navigation calls pass the membership fragment's own destination id along with the
        // target.
        if (manageMembershipFragment.viewModel.isAppliedCancellationOffer()) {
            manageMembershipFragment.findNavController().navigateWithDirections(R.id.manageMembershipFragment,
                    ManageMembershipFragmentDirections.actionManageMembershipFragmentToContactSupportFragment())
        } else {
            manageMembershipFragment.findNavController().navigateSafely(R.id.manageMembershipFragment,
                    R.id.action_manageMembershipFragment_to_manageMembershipCancelationReasionFragment)
        }
    }
}
