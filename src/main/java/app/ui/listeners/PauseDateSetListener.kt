/*
 * Receives the date chosen in the pause-membership picker, has the fragment display it, and sets
 * the fragment's paused flag, which PauseUpdateResponseObserver checks before acting.
 */
package app.ui.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.lorratro.lorratro.view.ui.PauseMembershipFragment

class PauseDateSetListener(private val fragment: PauseMembershipFragment) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        fragment.showPickedDate(year, monthOfYear, dayOfMonth)
        fragment.paused= true
    }
}
