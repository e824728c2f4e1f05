/*
 * Navigates from the plan upsell destination to the shipping address through navigateSafely,
 * giving it the expected current destination id and the action id.
 */
package com.lorratro.lorratro

import androidx.navigation.fragment.findNavController
import app.listeners.navigateSafely

internal class PlanUpsellNavigation(private val fragment: PlanUpsellFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            findNavController().navigateSafely(
                R.id.planUpsellFragment,
                R.id.action_planUpsellFragment_to_shippingAddressFragment
            )
        }
    }
}
