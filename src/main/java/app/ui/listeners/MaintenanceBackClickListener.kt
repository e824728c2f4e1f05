/*
 * Back button handler on the maintenance plan screen that navigates up in the fragment's
 * navigation graph.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.SwitchToMaintenancePlanFragment

class MaintenanceBackClickListener (
    private val fragment:  SwitchToMaintenancePlanFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}
