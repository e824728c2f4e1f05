/*
 * Handles a tap on the stay-on-program cancellation offer by recording two analytics events and
 * then navigating to the home page.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.DoesntWorkForMeFragment

class StayOnProgramClickListener(private val fragment: DoesntWorkForMeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        EventTracker.instance.trackEvent("selected cancelation offer - stay on the program", null)
        EventTracker.instance.trackEvent("selected cancelation offer", mapOf("offer" to "stay on the program - tara before and after"))

        // Navigation uses the action id, and it runs only after both events have been sent.
        fragment.findNavController().navigate(R.id.action_to_homePageFragment)
    }
}
