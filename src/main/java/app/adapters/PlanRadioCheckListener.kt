package app.adapters

import android.widget.CompoundButton
import android.widget.RadioButton
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Plan
import app.adapters.PlanAdapter.PackageSelector

class PlanRadioCheckListener(
    val holder: PackageSelector,
    val listener: PackageChangedListener,
    val plan: Plan,
    val position: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // One static radioButton on PackageSelector tracks the last checked button, so checking a
        // row unchecks the previous one.
        PackageSelector.radioButton?.isChecked = false
        PackageSelector.radioButton = holder.itemView.findViewById<RadioButton>(R.id.radioPackage2)
        if(isChecked)
            // position is one-based here: position 1 selects supplies[0].
            listener.onPackageChanged(plan, plan.supplies[position-1])
    }
}
