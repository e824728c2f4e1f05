/*
 * Click handler on the extend-trial screen that navigates to the contact support screen through
 * the fragment's NavController. It uses an action without arguments, so the current destination's
 * graph must contain that action id.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ExtendTrialFragment

class ContactSupportClickListener(
    private val fragment: ExtendTrialFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_contactSupportFragment))
    }
}
