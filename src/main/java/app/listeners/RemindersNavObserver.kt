/*
 * On any change, moves from the reminders list toward the create-reminder screen by passing the
 * reminders destination id and the action id to navigateSafely.
 */
package app.listeners

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R
import com.lorratro.lorratro.RemindersFragment

class RemindersNavObserver(private val fragment: RemindersFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        fragment.findNavController().navigateSafely(
            R.id.remindersFragment,
            R.id.action_reminders_to_createReminderFragment
        )
    }
}
