/*
 * Mutable status code, message and action label posted over EventBus.
 */
package app.payment

data class SubscriptionStatus(
        var status: Int,
        var message: String,
        var action: String
)
