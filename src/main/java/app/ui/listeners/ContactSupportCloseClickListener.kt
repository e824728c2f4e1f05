/*
 * Closes the contact support screen by popping it off the navigation back stack.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.ContactSupportFragment

class ContactSupportCloseClickListener(val contactSupportFragment: ContactSupportFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        contactSupportFragment.findNavController().popBackStack()
    }
}
