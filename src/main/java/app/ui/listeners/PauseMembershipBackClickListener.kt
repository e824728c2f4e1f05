/*
 * Back button handler that calls navigateUp on the pause membership fragment's NavController,
 * moving one level up its graph.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.PauseMembershipFragment

@Suppress("KDocMissingDocumentation")
class PauseMembershipBackClickListener(private val fragment: PauseMembershipFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigateUp()
    }
}
