/*
 * Closes the reminder screen on any change, hiding the keyboard first and then popping the back
 * stack.
 */
package app.listeners

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.CreateReminderFragment

class ReminderDismissObserver(private val fragment: CreateReminderFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.hideKeyboardFromFragment()
        fragment.findNavController().popBackStack()
    }
}
