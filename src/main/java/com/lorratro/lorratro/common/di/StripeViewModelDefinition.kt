/*
 * Builds the Stripe view model from payment, Google Pay, app and shipping dependencies.
 */
package com.lorratro.lorratro.common.di

import app.payment.GooglePayState
import app.payment.PaymentSessionManager
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.lorratro.lorratro.viewmodel.StripeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The stripe argument is resolved as a PaymentSessionManager, not as the Stripe client from
 * StripeDefinition; PaymentSessionManager and GooglePayState must be registered in a loaded
 * module.
 */
val StripeViewModelDefinition: (Scope, DefinitionParameters) -> StripeViewModel = { scope, _ ->
    StripeViewModel(
        stripe = scope.get<PaymentSessionManager>(),
        googlePay = scope.get<GooglePayState>(),
        appRepository = scope.get<AppRepository>(),
        shippingRepository = scope.get<ShippingRepository>()
    )
}
