package app.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogData
import com.lorratro.lorratro.CreateReminderFragment
import com.lorratro.lorratro.DismissErrorDialog

class ReminderErrorObserver(private val fragment: CreateReminderFragment) : Observer<Any> {
    override fun onChanged(value: Any?) {
        val dialogData = value as DialogData
        // The keyboard is hidden before the error dialog appears; dismissal goes to
        // DismissErrorDialog.
        fragment.hideKeyboardFromFragment()
        fragment.showAlertDialog(dialogData, DismissErrorDialog)
    }
}
