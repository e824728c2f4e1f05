/*
 * Pops the reminders screen off the navigation back stack whenever the observed value changes,
 * ignoring the value itself.
 */
package app.listeners

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.RemindersFragment

class RemindersStateObserver(private val fragment: RemindersFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.findNavController().popBackStack()
    }
}
