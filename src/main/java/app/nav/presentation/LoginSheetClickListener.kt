/*
 * Click handler that opens the login bottom sheet from the presentation screen through the
 * activity's nav host controller, attaching a numeric source argument to the navigation.
 */
package app.nav.presentation

import android.view.View
import androidx.navigation.Navigation
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment

class LoginSheetClickListener(private val fragment: LorratroPresentationFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val action = ActionPresentationFragmentToLoginBottomSheetDialog(null)
        // The source value goes into the action's argument map after construction, so it travels
        // with the directions.
        action.argumentValues.put("source", 101)
        fragment.activity?.let {
            Navigation.findNavController(it, R.id.nav_host_fragment).navigateWithDirections(R.id.lorratroPresentationFragment, action)
        }

    }

}
