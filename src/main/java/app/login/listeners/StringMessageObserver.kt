/*
 * Reacts to each non-null error text by undoing the login attempt and reporting it to the user;
 * null values do nothing.
 */
package app.login.listeners

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.login.LoginManager
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet

internal class StringMessageObserver(private val sheet: LoginBottomSheet) : Observer<String?> {

    override fun onChanged(message: String?) {
        message?.apply {
            // Error message: sign out of Facebook, reset the screen and show the message
            LoginManager.getInstance().logOut()
            (sheet.findCachedViewById(R.id.rootLogin) as CoordinatorLayout).setBackgroundColor(ContextCompat.getColor(sheet.requireContext(), R.color.colorPrimary))
            // A missing shared LoadingDialog is created first, so dismiss has an instance to work
            // on even if no loading dialog was shown.
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance?.dismiss()
            MaterialDialog(sheet.requireContext()).show {
                message(text = message)
                // Confirming closes the whole login sheet, not only this dialog.
                positiveButton(text = "OK", click = { sheet.dismiss() })
            }
        }
    }

}
