/*
 * Clicking the view it is set on checks the holder row's radioPackage2 radio button.
 */
package app.adapters

import android.view.View
import android.widget.RadioButton
import com.lorratro.lorratro.R

class PackageRadioClickListener(val holder: PlanAdapter.PlanViewHolder)
    :View.OnClickListener {

    override fun onClick(view: View?){
        holder.itemView.findViewById<RadioButton>(R.id.radioPackage2).isChecked = true
    }

}
