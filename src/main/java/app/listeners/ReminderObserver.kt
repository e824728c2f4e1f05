package app.listeners

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.common.ui.Event2
import com.lorratro.lorratro.CreateReminderFragment

class ReminderObserver(private val fragment: CreateReminderFragment): Observer<Event2<Any>> {

    override fun onChanged(addEvent: Event2<Any>?) {
        fragment.apply {
            // The keyboard is hidden before the call below. The event's value is never
            // read.
            hideKeyboardFromFragment()
            findNavController().popBackStack()
        }
    }
}
