/*
 * Registers two view models through Koin's viewModel DSL. Each positional get() is resolved by the
 * type of the matching constructor parameter.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.MatViewModel
import com.lorratro.lorratro.viewmodel.SelfieCameraViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val logModule: Module = module {
    viewModel { SelfieCameraViewModel(get(), get()) }

    viewModel { MatViewModel(get()) }

}
