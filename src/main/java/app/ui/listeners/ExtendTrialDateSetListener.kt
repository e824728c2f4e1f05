/*
 * Shows the picked date on the extend-trial screen and sets trialExtended, the flag that both
 * extend-trial observers check before acting; month arrives zero-based from DatePickerDialog and
 * is passed on unchanged.
 */
package app.ui.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.lorratro.lorratro.view.ui.ExtendTrialFragment

class ExtendTrialDateSetListener(private val extendTrialFragment: ExtendTrialFragment) :
    DatePickerDialog.OnDateSetListener {
    
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        extendTrialFragment.showPickedDate(year, month, dayOfMonth)
        extendTrialFragment.trialExtended = true
    }
}
