package com.lorratro.lorratro.common.di

import app.viewmodel.PresentationViewModel
import com.lorratro.lorratro.view.ui.presentation.PresentationFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object PresentationModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = with(module) {
        // Empty fragment scope; the view model is declared in the root scope.
        scope<PresentationFragment> { }
        // Injection parameters are ignored; the single constructor argument is resolved from the
        // container by type.
        viewModel { parameters -> PresentationViewModel(get()) }
    }
}
