/*
 * Marks the given account as the logged-in user through the app repository, then updates the
 * Intercom user on the IO dispatcher, but only for subscribed accounts, so the login record is
 * always set before that update starts.
 */
package com.lorratro.lorratro.view.ui.login

import app.login.listeners.LoginViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun saveUserAccount1(viewModel: LoginViewModel, userAccount: UserAccountTable) {
    Timber.d("===> user account to be saved: $userAccount")
    Timber.d("===> ### saving user")
    viewModel.appRepository.setUserLoggedIn(userAccount)
    // Subscribed users are also synced to Intercom, off the caller's dispatcher.
    withContext(Dispatchers.IO) {
        if (userAccount.subscribed) {
            viewModel.onboardingRepository.updateIntercomUser()
        }
    }
}
