/*
 * Shows the result of a password reset request. True brings up a dialog saying that a reset link
 * was emailed, and false brings up one saying that no account matches the address. Both dialogs
 * pass an empty listener for the OK button, and each outcome is logged.
 */
package app.login.listeners

import androidx.lifecycle.Observer
import app.ui.dialog.PurchaseSuccessDialog
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet
import timber.log.Timber

internal class PasswordResetObserver(private val sheet: LoginBottomSheet) : Observer<Boolean> {

    override fun onChanged(result: Boolean) {
        if (result) {
            PurchaseSuccessDialog(sheet.requireContext(), "Email sent \uD83D\uDCE8",
                    "An email was sent to you with a password reset link.", "OK", listener = {
            }).show()
            Timber.d("reset password success")
        } else {
            PurchaseSuccessDialog(sheet.requireContext(), "No account found",
                    "There is no account with that email address. Please check the address is correct.", "OK", listener = {
            }).show()
            Timber.d("reset password failed!")
        }
    }

}
