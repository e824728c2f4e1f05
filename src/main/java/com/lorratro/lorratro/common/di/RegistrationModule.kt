package com.lorratro.lorratro.common.di

import app.viewmodel.OnboardingViewModel
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object RegistrationModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = with(module) {
        // Empty fragment scope; the view model is declared in the root scope.
        scope<RegisterToGetAnalysisFragment> { }
        // All three constructor arguments are resolved from the container by type; injection
        // parameters go unused.
        viewModel { parameters -> OnboardingViewModel(get(), get(), get()) }
    }
}
