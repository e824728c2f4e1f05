package app.adapters

import android.widget.CompoundButton
import android.widget.RadioButton
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Plan

class PlanRadioCheckListener(
    val holder: PlanAdapter.PlanViewHolder,
    val listener: PackageChangedListener,
    val plan: Plan,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // One static selectedRadio on PlanViewHolder tracks the last checked button, so checking a
        // row unchecks the previous one.
        PlanAdapter.PlanViewHolder.selectedRadio?.isChecked = false
        PlanAdapter.PlanViewHolder.selectedRadio = holder.itemView.findViewById<RadioButton>(R.id.radioPackage2)
        if(isChecked)
            // position is one-based here: position 1 selects supplies[0].
            listener.onPackageChanged(plan, plan.supplies[position-1])
    }
}
