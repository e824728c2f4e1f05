package com.lorratro.lorratro.common.di

import app.core.AppPrefs
import app.payment.PaymentSessionManager
import app.payment.RetrofitServiceProvider
import app.viewmodel.FaceScanViewModel
import app.viewmodel.FlaggedViewModel
import app.viewmodel.RandomFloatViewModel
import app.viewmodel.ShippingViewModel
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import com.lorratro.lorratro.view.ui.SuccessFragment
import com.lorratro.lorratro.view.ui.TreatmentArrivedFragment
import com.lorratro.lorratro.view.ui.YourCustomKitFragment
import com.lorratro.lorratro.viewmodel.StripeViewModel
import com.stripe.android.Stripe
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val yourCustomKitModule = module {
    // Empty scope, so nothing is tied to this fragment's lifetime and the view model below is
    // resolved from the root definitions.
    scope<YourCustomKitFragment> { }
    viewModel { RandomFloatViewModel(get(), get()) }
}

val treatmentArrivedModule = module {
    scope<TreatmentArrivedFragment> { }
    single { ShippingRepository(get(), get(), get()) }
    viewModel { ShippingViewModel(get()) }
}

val successModule = module {
    scope<SuccessFragment> { }
    viewModel { FlaggedViewModel() }
    single { ShippingRepository(get(), get(), get()) }
    single { RetrofitServiceProvider() }
    // Created once per Koin application.
    single {
        Stripe(
            androidContext(),
            "YOUR_STRIPE_PUBLISHABLE_KEY"
        )
    }
    single { PaymentSessionManager(get(),get(),get()) }

    viewModel {
        FaceScanViewModel(get())
    }
    viewModel {
        StripeViewModel(get(), get(), get(),get())
    }
}

val userDataSourceModule = module {
    // Registers the AppPrefs object itself, so each get() of it returns that one instance.
    single { AppPrefs }
    // androidContext() throws unless a context was supplied when Koin started.
    single { UserLocalDataSource(androidContext(),get()) }
}
