/*
 * Adapts a reset-password response into a plain function that forwards only its success flag to
 * the view model's resetPasswordSuccess.
 */
package com.lorratro.lorratro.view.ui.login

import app.login.listeners.LoginViewModel
import com.lorratro.lorratro.model.dataclass.UpdateResponse

internal class ResetPasswordCallback(private val viewModel: LoginViewModel) : (UpdateResponse) -> Unit {
    override fun invoke(data: UpdateResponse) {
        viewModel.resetPasswordSuccess.setValue(data.success)
    }
}
