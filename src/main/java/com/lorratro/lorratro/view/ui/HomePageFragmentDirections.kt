/*
 * Builds the drawer's directions: the custom kit action comes from its own class, while shipments
 * is a bare action id with no arguments.
 */
package com.lorratro.lorratro.view.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.ui.listeners.ActionHomepageToCustomKitFragment
import com.lorratro.lorratro.R

/** The home page's directions that its drawer builds. */
object HomePageFragmentDirections {
    fun actionHomepageToCustomKitFragment() = ActionHomepageToCustomKitFragment()

    fun actionHomePageFragmentToShipmentsFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homePageFragment_to_shipmentsFragment2)
}
