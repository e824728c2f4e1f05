/*
 * Event saying whether a Stripe customer session was created, with the retrieved Customer when
 * known.
 */
package com.lorratro.lorratro.common.stripe

import com.stripe.android.model.Customer

data class CustomerSessionCreatedEvent(
        var isCreated: Boolean,
        var customer: Customer? = null
)
