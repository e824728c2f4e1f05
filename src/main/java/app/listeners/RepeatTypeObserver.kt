package app.listeners

import app.common.ui.Event2
import app.ui.listeners.RepeatTypeDialog
import com.lorratro.lorratro.CreateReminderFragment
import com.lorratro.lorratro.RepeatTypeSelectionListener

class RepeatTypeObserver(private val fragment: CreateReminderFragment): e.t.z_2<Event2<Int>> {

    override fun onChanged(repTypeEvent: Event2<Int>?) {
        fragment.apply {
            // The keyboard is hidden before the dialog opens.
            NavigationHelper.hideKeyboardFromFragment(this)
            // A null event throws here. The event's Int value is passed to the dialog.
            RepeatTypeDialog(requireContext(), repTypeEvent!!.value, RepeatTypeSelectionListener(this)).show()
        }
    }
}
