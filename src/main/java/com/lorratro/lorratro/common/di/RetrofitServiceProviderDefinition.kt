/*
 * Supplies the API service provider as a Retrofit-based implementation.
 */
package com.lorratro.lorratro.common.di

import app.payment.ApiServiceProvider
import app.payment.RetrofitServiceProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes no dependencies or parameters from Koin.
 */
val RetrofitServiceProviderDefinition: (Scope, DefinitionParameters) -> ApiServiceProvider = { _, _ ->
    RetrofitServiceProvider()
}
