package app.ui.listeners

import android.view.View
import app.listeners.findNavController
import app.listeners.navigateTo
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.CheckoutFragment
import com.lorratro.lorratro.view.ui.CheckoutFragmentDirections

class CheckoutFaqClickListener(private val fragment: CheckoutFragment) : View.OnClickListener {

    override fun onClick(p0: View?) {
        EventTracker.instance().trackEvent("FAQ clicked", null)
        val action = CheckoutFragmentDirections.actionCheckoutFragmentToFaqBottomsheet()
        // The click is tracked even when the fragment has no activity; in that case navigation is
        // skipped.
        fragment.activity?.let {
            navigateTo(
                findNavController(it, R.id.nav_host_fragment),
                R.id.checkoutFragment,
                action
            )
        }
    }
}
