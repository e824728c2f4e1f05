/*
 * Opens an email prompt for password recovery. It is built on the login sheet's requireContext, so
 * a click while the sheet is detached from its context throws.
 */
package app.login.listeners

import android.view.View
import app.ui.dialog.EmailInputDialog
import com.lorratro.lorratro.view.ui.login.ForgetPasswordDialogAction
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet

internal class ForgetPasswordClickListener(private val sheet: LoginBottomSheet) : View.OnClickListener {

    override fun onClick(view: View) {
        // The entered email goes to ForgetPasswordDialogAction.
        EmailInputDialog(sheet.requireContext(), ForgetPasswordDialogAction(sheet)).show()
    }

}
