package com.lorratro.lorratro.model

import com.lorratro.lorratro.model.db.table.UserAccountTable

/**
 * Posted on the EventBus when a user with a token is known, so the Stripe customer session opens.
 */
data class StripeSessionEvent(val userAccountTable: UserAccountTable)
