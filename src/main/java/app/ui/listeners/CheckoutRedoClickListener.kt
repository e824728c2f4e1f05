/*
 * Logs a redo-analysis event and navigates from the checkout screen back to the gender screen
 * through the nav_host_fragment controller of the activity.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.listeners.findNavController
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.CheckoutFragment

class CheckoutRedoClickListener(private val checkoutFragment: CheckoutFragment) :
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        EventTracker.instance.trackEvent(
            "redo analysis", null
        )
        val directions = ActionOnlyNavDirections(R.id.action_checkoutFragment_to_genderFragment)
        // If the fragment has no activity, the event is still logged but no navigation happens;
        // the checkout destination id goes to navigateWithDirections along with the action.
        checkoutFragment.activity?.let { activity ->
            activity.findNavController(R.id.nav_host_fragment).navigateWithDirections(
                R.id.checkoutFragment,
                directions
            )
        }
    }
}
