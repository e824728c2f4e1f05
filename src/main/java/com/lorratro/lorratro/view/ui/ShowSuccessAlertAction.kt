/*
 * Callable that takes an alert dialog, ignores it, and navigates the given fragment to the home
 * page through the navigation action.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R

class ShowSuccessAlertAction( val fragment : SwitchToMaintenancePlanFragment ) : (AlertDialog) -> Unit {
    override fun invoke(dialog : AlertDialog){
        fragment.findNavController().navigate(R.id.action_to_homePageFragment)
    }
}
