package app.ui.listeners

import android.view.View
import androidx.fragment.`R$animator`
import com.google.android.material.animation.AnimatorSetCompat
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.SwitchToMaintenancePlanFragment

class SwitchMaintenanceClickListener(private val switchMaintenanceFragment: SwitchToMaintenancePlanFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        EventTracker.instance.trackEvent(
            "skipped cancelation offer",
            mapOf("reason" to "My skin is clear now")
        )
        // The event is tracked before navigating; the reason is fixed for this screen.
        `R$animator`.k(switchMaintenanceFragment).navigate(
            AnimatorSetCompat.a()
        )
    }
}
