/*
 * Stores the picked time of day on the reminder as milliseconds since midnight, then refreshes the
 * shown time.
 */
package app.listeners

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.lorratro.lorratro.CreateReminderFragment

class ReminderTimeListener(private val fragment: CreateReminderFragment): TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(picker: TimePicker?, hour: Int, minute: Int) {
        fragment.apply {
            // For 14:30, 1000*14*3600 + 1000*30*60 = 52200000 ms.
            val time: Int = (1000 * hour * 3600) + (1000 * minute * 60)
            viewModel.apply {
                reminder.time = time.toLong()
                updateTimeText()
            }
        }
    }
}
