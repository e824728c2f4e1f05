/*
 * Click handler that opens a themed date picker for pausing a membership. The picker starts on the
 * view model's current date and reports the chosen date to the fragment's dateSetListener.
 */
package app.ui.listeners

import android.app.DatePickerDialog
import android.view.View
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.PauseMembershipFragment
import java.util.Calendar

class PauseDatePickerClickListener(private val fragment: PauseMembershipFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cal = fragment.viewModel.currentDate
        val datePicker = DatePickerDialog(
            fragment.context!!, R.style.date_picker_theme, fragment.dateSetListener,
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        // Limits are epoch milliseconds counted from the click. Two days is 172,800,000 ms and 60
        // days is 5,184,000,000 ms, which is above Int's maximum, so the Long suffix is needed.
        datePicker.datePicker.minDate = System.currentTimeMillis() + (2L * 24 * 60 * 60 * 1000) // 48 hours from now
        datePicker.datePicker.maxDate = System.currentTimeMillis() + (60L * 24 * 60 * 60 * 1000) // 60 days from now
        datePicker.show()
    }
}
