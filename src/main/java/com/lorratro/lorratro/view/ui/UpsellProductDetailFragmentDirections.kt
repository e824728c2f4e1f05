package com.lorratro.lorratro.view.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ui.listeners.ActionUpsellToNextUpsellFragment
import com.lorratro.lorratro.R

/** Where an upsell leads: the next upsell (with its product), the plan upsell, the shipping address. */
class UpsellProductDetailFragmentDirections private constructor() {
    companion object {
        fun actionUpsellToNextUpsellFragment() = ActionUpsellToNextUpsellFragment()

        fun actionUpsellProductDetailFragmentToPlanUpsellFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_upsellProductDetailFragment_to_planUpsellFragment)

        fun actionUpsellToShippingAddressFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_upsell_to_shippingAddressFragment)
    }
}
