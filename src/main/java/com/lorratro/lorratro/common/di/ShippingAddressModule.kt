/*
 * Registers the shipping and payment graph: a ShippingAddressFragment scope, singletons for the
 * shipping repository, service provider and Stripe client, and the repository and Stripe view
 * models.
 */
package com.lorratro.lorratro.common.di

import com.lorratro.lorratro.view.ui.ShippingAddressFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ShippingAddressModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The singletons below live in the root container, so they outlive this fragment scope.
        module.scope<ShippingAddressFragment>(ShippingAddressScope)

        module.single(definition = ShippingRepositoryDefinition)
        module.single(definition = RetrofitServiceProviderDefinition)
        module.single(definition = StripeDefinition)

        module.viewModel(definition = RepositoryViewModelDefinition)

        module.viewModel(definition = StripeViewModelDefinition)
    }
}
