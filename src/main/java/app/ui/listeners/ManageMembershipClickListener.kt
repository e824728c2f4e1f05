/*
 * Sends a tap on the membership-choosing screen to the manage-membership destination through
 * navigateSafely, giving the membershipChoosing destination as the place the navigation starts
 * from.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.MembershipChoosingFragment

/** The acne treatment choice: the plan list. */
class ManageMembershipClickListener(private val fragment: MembershipChoosingFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigateSafely(R.id.membershipChoosing, R.id.manageMembershipFragment)
    }
}
