/*
 * Declares an empty Koin scope for ContinueWithEmailFragment and registers ApiErrorViewModel,
 * whose two constructor arguments Koin resolves by type.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.ApiErrorViewModel
import com.lorratro.lorratro.view.ui.analysis.ContinueWithEmailFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val continueWithEmailModule: Module = module {
    // empty scope for the fragment
    scope<ContinueWithEmailFragment> { }
    viewModel { ApiErrorViewModel(get(), get()) }
}
