/*
 * A click anywhere on a plan row checks that row's radio button, so the row acts like the radio
 * itself.
 */
package app.adapters

import android.view.View
import android.widget.RadioButton
import com.lorratro.lorratro.R

class RadioSelectClickListener(val holder: PlanAdapter.PlanViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.itemView.findViewById<RadioButton>(R.id.radioPackage).isChecked = true
    }
}
