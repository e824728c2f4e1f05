/*
 * Click handler that navigates from the presentation screen to the gender screen through the
 * activity's nav host controller, using directions with no arguments; when the fragment has no
 * activity the click does nothing.
 */
package app.nav.presentation

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment

class GenderNavigationClickListener(private val fragment: LorratroPresentationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val directions = ActionOnlyNavDirections(R.id.action_presentationFragment_to_GenderFragment)
        fragment.activity?.let {
            Navigation.findNavController(it, R.id.nav_host_fragment).navigateWithDirections(R.id.lorratroPresentationFragment, directions)
        }
    }

}
