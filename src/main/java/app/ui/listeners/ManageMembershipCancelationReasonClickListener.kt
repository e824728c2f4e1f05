/*
 * Click handler that calls navigateUp on the cancellation-reason fragment's navigation controller,
 * whichever view was clicked.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.ManageMembershipCancelationReasonFragment

class ManageMembershipCancelationReasonClickListener(
    val cancelationReasonFragment: ManageMembershipCancelationReasonFragment
): View.OnClickListener {
    override fun onClick(p0: View?) {
        cancelationReasonFragment.findNavController().navigateUp()
    }
}
