/*
 * An extension that forwards a subscription status response unchanged to
 * checkoutRepository.updateUserSubscriptionStatus.
 */
package com.lorratro.lorratro.viewmodel

import com.lorratro.lorratro.model.dataclass.SubscriptionStatusResponse

suspend fun CheckoutViewModel.updateUserSubscriptionStatus(info: SubscriptionStatusResponse) {
  checkoutRepository.updateUserSubscriptionStatus(info)
}
