/*
 * Click handler that records a skipped cancellation offer with the reason "Didn't work for me",
 * then opens the contact support screen.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.ActionOnlyNavDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.DoesntWorkForMeFragment

class DoesntWorkForMeClickListener2(private val fragment: DoesntWorkForMeFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // The event is recorded before navigation starts.
        EventTracker.instance.trackEvent("skipped cancelation offer",
            mapOf("reason" to "Didn't work for me")
        )
        // directions to the contact support screen
        fragment.findNavController().navigate(
            ActionOnlyNavDirections(R.id.action_to_contactSupportFragment)
        )
    }
}
