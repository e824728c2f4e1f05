/*
 * Alert callback for the milder cream offer that, when invoked with any dialog, navigates the
 * offer fragment along the action to the home page.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R

class SuccessAlertListener(private val fragment: MilderTreatmentCreamOfferFragment) :
    (AlertDialog) -> Unit {
    override fun invoke(alertDialog: AlertDialog) {
        fragment.findNavController().navigate(R.id.action_to_homePageFragment)
    }
}
