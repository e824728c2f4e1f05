/*
 * Declares a Koin scope keyed to the LoginBottomSheet type, filled by LoginScopeDefinition.
 * LoginViewModel is defined at module level, outside that scope.
 */
package com.lorratro.lorratro.common.di

import app.login.listeners.LoginViewModel
import com.lorratro.lorratro.view.ui.login.LoginBottomSheet
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val loginModule = module {
    scope(named<LoginBottomSheet>()) {
        LoginScopeDefinition()
    }

    viewModel { LoginViewModel(get(), get(), get()) }
}
