/*
 * Submits cancellation feedback: it tracks an event carrying the typed feedback and the stored
 * cancellation reason, then navigates from the feedback screen to the renew membership screen.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import app.core.AppPrefs
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.FeedbackFragment

class FeedbackSubmitClickListener(val feedbackFragment: FeedbackFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        // The event is built before navigating, while the feedback field is still in the
        // fragment's view; the reason falls back to the default when the preference key is unset.
        EventTracker.instance.trackEvent("canceled subscription feedback", mapOf(
            "feedback" to feedbackFragment.requireView().findViewById<EditText>(R.id.feedbackMessageEditText).text.toString(),
            "reason" to AppPrefs.getString("CANCELATION_REASON", "")
        ))

        feedbackFragment.findNavController()
            .navigate(R.id.action_feedbackFragment_to_renewMembershipFragment)
    }
}
