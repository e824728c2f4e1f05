package app.ui.listeners

import android.view.View
import androidx.fragment.`R$animator`
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.SwitchToMaintenancePlanFragment

class CancelationOfferClickListener (
    private val fragment:  SwitchToMaintenancePlanFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {

        val tracker = EventTracker.getInstance()
        // Both events are sent before the action below, so they are recorded on every tap.
        tracker.trackEvent("selected cancelation offer - My skin is clear now", null)
        tracker.trackEvent("selected cancelation offer", mapOf("offer" to "updated to maintenance plan"))

        // Passes the home action id with the remaining three arguments null.
        `R$animator`.k(fragment).l(
            R.id.action_switchToMaintenancePlan_to_homeFragment,
            null,
            null,
            null
        )
    }
}
