package com.lorratro.lorratro.common.di

import app.core.AppPrefs
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val apiModule = module {
    // Api Service
    single(definition = ApiServiceDefinition)
    single(definition = SelfieApiDefinition)
}

// Plans and products: LorraTroProductViewModel (HomePageActivity)
val lorraTroProductModule = module {
    viewModel(definition = LorraTroProductViewModelDefinition)
}

val userDataSourceModule = module {
    // Registers the AppPrefs object itself, so each get() of it returns that one instance.
    single { AppPrefs }
    // androidApplication() throws unless an application was supplied when Koin started.
    single { UserLocalDataSource(androidApplication(),get()) }
}
