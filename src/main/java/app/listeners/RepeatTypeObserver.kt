/*
 * Observes repeat-type events and opens a RepeatTypeDialog for the event's value, hiding the
 * keyboard first.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import app.ui.listeners.RepeatTypeDialog
import com.lorratro.lorratro.CreateReminderFragment
import com.lorratro.lorratro.RepeatTypeSelectionHandler

class RepeatTypeObserver(private val fragment: CreateReminderFragment): Observer<Event2<Int>> {

    override fun onChanged(repTypeEvent: Event2<Int>?) {
        fragment.apply {
            hideKeyboardFromFragment()
            // A null event throws here; the dialog is built from the Int that consumeWith passes
            // to the block.
            repTypeEvent!!.consumeWith { RepeatTypeDialog(requireContext(), it, RepeatTypeSelectionHandler(this)).show() }
        }
    }
}
