package com.lorratro.lorratro.common.di

import app.payment.GooglePayState
import app.viewmodel.UpsellPlanViewModel
import app.viewmodel.UpsellProductViewModel
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.CheckoutRepository
import com.lorratro.lorratro.viewmodel.CheckoutViewModel
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.lorratro.lorratro.view.ui.CheckoutFragment
import com.lorratro.lorratro.viewmodel.StripeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val checkoutModule: Module = module(override = true) {

    // empty scope for the fragment
    scope<CheckoutFragment> { }
    viewModel { CheckoutViewModel(get(), get(), get()) }
    // Declared single, so one ShippingRepository is shared by all consumers, unlike the per-owner
    // ViewModels here.
    single(definition = ShippingRepositoryDefinition)

    viewModel(definition = StripeViewModelDefinition)
    factory { GooglePayState() }
    single { AppDaoFactory(this, it) as AppDao }
    single { CheckoutRepositoryFactory(this, it) as CheckoutRepository }
    // The upsells that follow the checkout
    viewModel { UpsellProductViewModel(get(), get()) }
    // The plan upsell (countries without the three-month plan)
    viewModel { UpsellPlanViewModel(get(), get()) }
    // The shipping address confirmed after the upsells
    viewModel(definition = RepositoryViewModelDefinition)
}
