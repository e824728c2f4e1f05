/*
 * Click listener that takes the membership-management fragment back one step in its navigation
 * stack through navigateUp.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.ManageMembershipFragment

internal class ManageMembershipNavigateUpListener(private val fragment: ManageMembershipFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.findNavController().navigateUp()
    }
}
