package com.lorratro.lorratro.view.ui.login

import app.login.listeners.LoginViewModel
import com.lorratro.lorratro.model.db.table.UserAccountTable
import e0.a.AppDispatchers
import kotlinx.coroutines.withContext
import l0.a.Logger

suspend fun saveUserAccount1(viewModel: LoginViewModel, userAccount: UserAccountTable) {
    val tree = Logger.tree
    tree.debug("===> user account to be saved: $userAccount")
    tree.debug("===> ### saving user")
    // Runs before the Intercom sync, so the user is already stored as logged in even if that sync
    // throws.
    viewModel.appRepository.setUserLoggedIn(userAccount, )
    // Subscribed users are also synced to Intercom, off the caller's dispatcher.
    withContext(AppDispatchers.io) {
        if (userAccount.subscribed) {
            viewModel.onboardingRepository.updateIntercomUser()
        }
    }
}
