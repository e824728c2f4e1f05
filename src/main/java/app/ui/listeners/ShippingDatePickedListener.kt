/*
 * Receives the date chosen in a DatePickerDialog, has the view model format it, logs the raw and
 * formatted values and writes the result into the pickDate field.
 */
package app.ui.listeners

import timber.log.Timber
import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.EditText
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ChangeShippingDateFragment

class ShippingDatePickedListener(private val fragment: ChangeShippingDateFragment):
    DatePickerDialog.OnDateSetListener {

    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The year, the zero-based month and the day are passed on unchanged, so formatPickedDate
        // must handle the zero-based month.
        val dateStr = fragment.viewModel.formatPickedDate(year, month, dayOfMonth)
        Timber.d("===> picked date: $year $month $dayOfMonth $dateStr")
        // display on screen
        fragment.requireView().findViewById<EditText>(R.id.pickDate).setText(dateStr)
    }
}
