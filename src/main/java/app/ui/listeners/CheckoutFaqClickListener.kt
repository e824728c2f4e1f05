/*
 * On tap, logs the FAQ event and navigates from the checkout destination to the FAQ bottom sheet
 * through the activity's nav host controller.
 */
package app.ui.listeners

import android.view.View
import app.listeners.findNavController
import app.listeners.navigateWithDirections
import androidx.navigation.ActionOnlyNavDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.CheckoutFragment

class CheckoutFaqClickListener(private val fragment: CheckoutFragment) : View.OnClickListener {

    override fun onClick(p0: View?) {
        EventTracker.instance.trackEvent("FAQ clicked", null)
        val action = ActionOnlyNavDirections(R.id.action_checkoutFragment_to_faqBottomsheet)
        // When the fragment is detached, activity is null and no navigation happens, though the
        // event is still logged.
        fragment.activity?.let {
            it.findNavController(R.id.nav_host_fragment).navigateWithDirections(
                R.id.checkoutFragment,
                action
            )
        }
    }
}
