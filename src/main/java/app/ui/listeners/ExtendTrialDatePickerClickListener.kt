/*
 * Opens a themed date picker for extending the trial. The picker is prefilled from the view
 * model's default date and reports the chosen date to the fragment's date-set listener.
 */
package app.ui.listeners

import android.app.DatePickerDialog
import android.view.View
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ExtendTrialFragment
import java.util.Calendar

class ExtendTrialDatePickerClickListener(

    private val fragment: ExtendTrialFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val calendar = fragment.viewModel.defaultDate
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
        val dialog = DatePickerDialog(
            fragment.context!!,
            R.style.date_picker_theme,
            fragment.dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // Minimum date = 2 days from now
        dialog.datePicker.minDate = System.currentTimeMillis() + 2 * (1000L * 60 * 60 * 24)

        // Maximum date 2 months from now
        dialog.datePicker.maxDate = System.currentTimeMillis() + 2 * (1000L * 60 * 60 * 24 * 30)

        // Both limits are computed from the time of each click. With a month counted as 30 days,
        // the window runs from 2 to 60 days ahead.
        dialog.show()
    }

}
