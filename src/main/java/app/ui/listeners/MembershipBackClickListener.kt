/*
 * Back button handler for the membership choice screen that pops the navigation back stack.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.MembershipChoosingFragment

class MembershipBackClickListener(private val fragment: MembershipChoosingFragment) : View.OnClickListener {
    
    override fun onClick(view: View) {
        // Goes to the previous destination. The clicked view is not used.
        fragment.findNavController().popBackStack()
    }
}
