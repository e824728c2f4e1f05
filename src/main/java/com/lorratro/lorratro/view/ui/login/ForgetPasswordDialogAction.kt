/*
 * Takes the email typed into the forgot-password dialog. If it looks valid, the view model is
 * asked to reset that account's password; otherwise an alert is shown.
 */
package com.lorratro.lorratro.view.ui.login

import app.common.ui.DialogHelper
import java.util.regex.Pattern

class ForgetPasswordDialogAction(private val sheet: LoginBottomSheet) :
    (String) -> Unit {
    override fun invoke(email: String) {
        val EMAIL_PATTERN = Pattern.compile(
            "^[\\w\\.+-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",
            Pattern.CASE_INSENSITIVE
        )
        val matcher = EMAIL_PATTERN.matcher(email)
        if (matcher.matches()) {
            val loginViewModel = sheet.viewModel
            // The outcome comes back through viewModel.resetPasswordSuccess, which the sheet
            // observes.
            loginViewModel.resetPassword(email)
        } else {
            DialogHelper.instance.showAlert(
                context = sheet.requireContext(),
                message = "Please enter a valid email address",
                title = "",
                positiveText = "OK",
                negativeText = "",
                neutralText = ""
            )
        }
    }
}
