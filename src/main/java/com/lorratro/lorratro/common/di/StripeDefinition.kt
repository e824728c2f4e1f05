/*
 * Creates the Stripe client with the application context and a fixed publishable key.
 */
package com.lorratro.lorratro.common.di

import com.stripe.android.Stripe
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * androidContext() needs a context given to Koin at start.
 */
val StripeDefinition: (Scope, DefinitionParameters) -> Stripe = { scope, _ ->
    Stripe(
        context = scope.androidContext(),
        publishableKey = "STRIPE_PUBLISHABLE_KEY_PLACEHOLDER"
    )
}
