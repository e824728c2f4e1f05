/*
 * On each change, hides the keyboard and opens a day-and-time picker whose choice goes to a
 * CreateReminderListener for the fragment.
 */
package app.listeners

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimeDialog
import com.lorratro.lorratro.CreateReminderFragment
import com.lorratro.lorratro.R

class ReminderDayTimeObserver(private val fragment: CreateReminderFragment) :
        Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.hideKeyboardFromFragment()
        val context = fragment.context
        val color: Int? = ContextCompat.getColor(
            fragment.requireContext(),
            R.color.colorPrimary
        )
        val listener = CreateReminderListener(fragment)
        // Day and time picker dialog, configured step by step and then shown
        val picker = SingleDateAndTimeDialog.Builder(context)
        picker.title("Select Day And Time")
        picker.listener(listener)
        // Minutes move in steps of five, for example 0, 5, 10.
        picker.minutesStep(5)
        // Only the weekday, hour and minute wheels are shown, while month, day of month and year
        // are hidden, so the picker yields a weekday and a time rather than a calendar date.
        picker.displayDays(true)
        picker.displayMonth(false)
        picker.displayDaysOfMonth(false)
        picker.displayYears(false)
        picker.displayHours(true)
        picker.displayMinutes(true)
        if (color != null) {
            picker.mainColor(color)
        }
        picker.display()
    }
}
