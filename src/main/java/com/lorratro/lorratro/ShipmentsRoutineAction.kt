/*
 * A function object that navigates the shipments fragment to the change-next-shipping-date
 * destination.
 */
package com.lorratro.lorratro

import androidx.navigation.fragment.findNavController

class ShipmentsRoutineAction(private val fragment: ShipmentsFragment) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.action_shipmentsFragment_to_changeNextShippingDate, null, null, null)
    }
}
