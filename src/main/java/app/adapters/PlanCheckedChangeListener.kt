/*
 * Keeps one plan radio button checked across all rows through a static reference shared by every
 * holder, and reports a newly checked plan together with its first supply.
 */
package app.adapters

import android.widget.CompoundButton
import android.widget.RadioButton
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Plan

class PlanCheckedChangeListener(val holder: PlanAdapter.PlanViewHolder, val listener: PackageChangedListener, val plan: Plan) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecking the previous radio and then storing this row's radio leaves one checked; this
        // runs for uncheck events too, not only checks.
        PlanAdapter.PlanViewHolder.selectedRadio?.isChecked = false
        PlanAdapter.PlanViewHolder.selectedRadio = holder.itemView.findViewById<RadioButton>(R.id.radioPackage)

        if (isChecked) {
            // Needs at least one supply, since index 0 is read.
            listener.onPackageChanged(plan, plan.supplies[0])
        }
    }
}
