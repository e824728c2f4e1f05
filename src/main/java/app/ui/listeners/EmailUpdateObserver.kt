/*
 * Observer for the result of an email update, checked against the field's text and the stored user
 * email. It takes one of three paths: show the server's error, save the new email locally and show
 * a success dialog, or only dismiss the loading dialog.
 */
package app.ui.listeners

import timber.log.Timber
import android.widget.EditText
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import app.listeners.showTitleMessageDialog
import app.listeners.showErrorMessage
import app.common.ui.DialogData
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.EditEmailFragment
import com.lorratro.lorratro.view.ui.UpdateEmailLocallyAndCloseCallback
import com.lorratro.lorratro.view.utils.DialogType

class EmailUpdateObserver(private val fragment: EditEmailFragment) : Observer<Any?> {
    override fun onChanged(response: Any?) {
        // A null value gives a null update, but a non-null value of another type makes this cast
        // throw.
        val update = response as UpdateResponse?

        val email = (fragment.findCachedViewById(R.id.email) as EditText).text.toString()

        // Only a non-empty email that differs from the stored one is saved
        if (email.isNotEmpty() && fragment.viewModel.user?.email?.contentEquals(email) != true) {
            // A server error message stops here, before anything is saved, so the stored email
            // keeps its old value; a null update has no message and goes on to the save.
            if (!update?.error_message.isNullOrEmpty()) {
                LoadingDialog.getInstance()?.dismiss()
                fragment.showErrorMessage(update?.error_message!!)
                return
            }

            // The new email is written into the view model's user before saving, so the success
            // text below shows the new value.
            fragment.viewModel.user?.let {
                it.email = email
                Timber.d("===> ### saving user")
                fragment.viewModel.appRepository.saveUser(it)
            }
            LoadingDialog.getInstance()?.dismiss()

            val data = DialogData(
                DialogType.Success,
                "Updated email successfully",
                "Your email has been updated to ${fragment.viewModel.user?.email}",
                "Great 👍"
            )
            fragment.showTitleMessageDialog(data, UpdateEmailLocallyAndCloseCallback)
            return
        }
        // Reached when the field is empty or still equals the stored email; then the dialog is
        // only dismissed.
        LoadingDialog.getInstance()?.dismiss()
    }
}
