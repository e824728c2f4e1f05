package app.ui.listeners

import android.app.DatePickerDialog
import android.view.View
import com.lorratro.lorratro.view.ui.ChangeShippingDateFragment
import java.util.Calendar

/** Opens the date picker on today; the picked date goes to the fragment's dateSetListener. */
class ShippingDatePickerClickListener(private val fragment: ChangeShippingDateFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val today = Calendar.getInstance()
        DatePickerDialog(
            fragment.requireContext(), fragment.dateSetListener,
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ).show()
    }
}
