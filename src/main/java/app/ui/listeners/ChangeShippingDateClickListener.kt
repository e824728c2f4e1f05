/*
 * Click handler that closes the shipping date screen by popping the navigation back stack.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.ChangeShippingDateFragment

class ChangeShippingDateClickListener(private val fragment: ChangeShippingDateFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Returns to the previous destination and ignores the clicked view.
        fragment.findNavController().popBackStack()
    }
}
