/*
 * Maps the checked radio button to the dialog's selectedIndex: daily is 0, weekly is 1, and any
 * other id also falls back to 0.
 */
package app.ui.listeners

import android.widget.RadioGroup
import com.lorratro.lorratro.R

class FrequencyCheckedListener(private val dialog: RepeatTypeDialog) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dialog.selectedIndex = when (checkedId) {
            R.id.daily -> 0
            R.id.weekly -> 1
            else -> 0
        }
    }
}
