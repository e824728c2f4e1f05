/*
 * Hides the keyboard and shows the fragment's time picker dialog as a child fragment tagged
 * "timePicker"; the picked time goes to ReminderTimeListener.
 */
package app.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.CreateReminderFragment

class ReminderTimePickerObserver(private val fragment: CreateReminderFragment) :
        Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.hideKeyboardFromFragment()
        val timePicker = CreateReminderFragment.ReminderTimePickerDialog(ReminderTimeListener(fragment))
        timePicker.show(
            fragment.childFragmentManager,
            "timePicker"
        )
    }
}
