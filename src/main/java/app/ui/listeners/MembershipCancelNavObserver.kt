package app.ui.listeners

import androidx.fragment.R.animator
import androidx.lifecycle.Observer
import com.lorratro.lorratro.view.ui.ManageMembershipCancelationReasonFragment

class MembershipCancelNavObserver(private val fragment: ManageMembershipCancelationReasonFragment) : Observer<e.y.n?> {
    override fun onChanged(navDirections: e.y.n?) {
        // A null value means nothing to navigate to and is ignored.
        if (navDirections != null) {
            animator.k(fragment).n(navDirections)
        }
    }
}
