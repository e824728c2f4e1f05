/*
 * Wraps a single integer image id for a subscription.
 */
package com.lorratro.lorratro.model.dataclass

data class SubscriptionImage(
        var imageId: Int
)
