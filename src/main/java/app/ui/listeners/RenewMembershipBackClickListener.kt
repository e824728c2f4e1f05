/*
 * Back button handler on the renew-membership screen that pops the top entry off the fragment's
 * navigation back stack.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.RenewMembershipFragment

class RenewMembershipBackClickListener(private val fragment: RenewMembershipFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().popBackStack()
    }
}
