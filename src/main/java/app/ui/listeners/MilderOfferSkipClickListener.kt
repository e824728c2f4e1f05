/*
 * Click handler for skipping the cancellation offer. It logs a skip event carrying the reason "My
 * skin is irritated" and then navigates to the contact-support screen.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.ActionOnlyNavDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.MilderTreatmentCreamOfferFragment

class MilderOfferSkipClickListener(private val fragment: MilderTreatmentCreamOfferFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        EventTracker.trackEvent("skipped cancelation offer", mapOf("reason" to "My skin is irritated"))
        // ActionOnlyNavDirections carries the action id with no arguments.
        val action = ActionOnlyNavDirections(R.id.action_to_contactSupportFragment)
        fragment.findNavController().navigate(action)
    }
}
