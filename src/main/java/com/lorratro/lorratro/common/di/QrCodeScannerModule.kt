package com.lorratro.lorratro.common.di

import app.viewmodel.LoadResultViewModel
import com.lorratro.lorratro.view.ui.QRScannerFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object QrCodeScannerModule : (Module) -> Unit {
    override fun invoke(module: Module): Unit = with(module) {
        // Empty fragment scope; the view model is declared in the root scope.
        scope<QRScannerFragment> { }
        // Parameters passed at injection are ignored; LoadResultViewModel's argument is resolved
        // from the container by type.
        viewModel { parameters -> LoadResultViewModel(get()) }
    }
}
