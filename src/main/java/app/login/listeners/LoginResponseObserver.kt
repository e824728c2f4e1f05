/*
 * Observes a plain LoginResponse and ignores null. A response with a token goes to the sheet's
 * handleLoginResponse. One with a null or empty token shows its error text in a dialog, tracks a
 * "login error" event, restores the primary-colour background and dismisses the shared loading
 * dialog.
 */
package app.login.listeners

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.login.LoginResponse
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet

internal class LoginResponseObserver(private val sheet: LoginBottomSheet) : Observer<LoginResponse?> {

    override fun onChanged(loginResponse: LoginResponse?) {
        loginResponse?.apply {
            // A response without a token is a failed login
            if (token.isNullOrEmpty()) {
                MaterialDialog(sheet.requireContext()).show {
                    EventTracker.instance.trackEvent("login error", mapOf("error" to error))
                    message(text = error)
                    // Confirming closes the whole login sheet, not only this dialog.
                    positiveButton(text = "OK", click = { sheet.dismiss() })
                }
                (sheet.findCachedViewById(R.id.rootLogin) as CoordinatorLayout).setBackgroundColor(ContextCompat.getColor(sheet.requireContext(), R.color.colorPrimary))
                // A missing shared LoadingDialog is created first, so the dismiss below has an
                // instance to act on even when none was shown.
                if (LoadingDialog.instance == null) {
                    LoadingDialog.instance = LoadingDialog()
                }
                LoadingDialog.instance?.dismiss()
            } else {
                sheet.handleLoginResponse(this)
            }
        }
    }

}
