package app.listeners

import androidx.fragment.R
import app.common.ui.Event2
import com.lorratro.lorratro.CreateReminderFragment

class ReminderObserver(private val fragment: CreateReminderFragment): e.t.z_2<Event2<String>> {

    override fun onChanged(addEvent: Event2<String>?) {
        fragment.apply {
            // The keyboard is hidden before the call below. The event's String value is never
            // read.
            NavigationHelper.hideKeyboardFromFragment(this)
            R.animator.k(this).q()
        }
    }
}
