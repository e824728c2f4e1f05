package com.lorratro.lorratro.common.di

import org.koin.dsl.ScopeDSL

// Scope of ShippingAddressFragment; it declares no scoped definitions.
object ShippingAddressScope : (ScopeDSL) -> Unit {
    /**
     * An empty body registers nothing; lookups fall back to root definitions.
     */
    override fun invoke(scope: ScopeDSL) {
    }

}
