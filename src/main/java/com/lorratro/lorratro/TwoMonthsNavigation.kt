/*
 * Takes the alert dialog as its argument but only navigates, from the plan upsell destination to
 * the shipping address, which is the same route PlanUpsellNavigation takes.
 */
package com.lorratro.lorratro

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.listeners.navigateSafely

internal class TwoMonthsNavigation(private val fragment: PlanUpsellFragment) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        with(fragment) {
            findNavController().navigateSafely(
                R.id.planUpsellFragment,
                R.id.action_planUpsellFragment_to_shippingAddressFragment
            )
        }
    }
}
