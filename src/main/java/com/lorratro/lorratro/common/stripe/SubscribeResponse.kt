/*
 * Carries the result of a subscribe attempt: whether it succeeded, whether an extra action is
 * needed, the payment intent id and the optional secret, action and error text.
 */
package com.lorratro.lorratro.common.stripe

data class SubscribeResponse(
  var success: Boolean,
  var requiresAction: Boolean,
  var paymentIntentId: String,
  var clientSecret: String?,
  var action: String?,
  var error_message: String?
) {
  /**
   * The output includes clientSecret as-is.
   */
  override fun toString(): String {
    return "SubscribeResponse(success=$success, requiresAction=$requiresAction, paymentIntentId='$paymentIntentId', clientSecret=$clientSecret, action=$action, error_message=$error_message)"
  }
}
