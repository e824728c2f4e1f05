/*
 * Back button handler on the rewards screen that navigates up in the fragment's navigation graph.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.RewardsFragment

class RewardsBackClickListener (
    private val fragment:  RewardsFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}
