/*
 * Click handler that opens the detail screen for the repository's supplement product from the
 * membership choice screen.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.MembershipChoosingFragment

class MembershipSupplementClickListener(private val fragment: MembershipChoosingFragment) : View.OnClickListener {
    
    override fun onClick(view: View) {
        fragment.findNavController().navigate(
            ActionMembershipChoosingToProductDetailFragment2(
                fragment.viewModel.repository.getSupplementProduct()!!,
                null
            )
        )
    }
}
