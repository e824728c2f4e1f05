/*
 * Registers ShippingDateViewModel with Koin, which resolves its three constructor arguments from
 * the container.
 */
package com.lorratro.lorratro.common.di

import app.viewmodel.ShippingDateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val changShippingDateModule = module {
    viewModel { ShippingDateViewModel(get(), get(), get()) }
}
