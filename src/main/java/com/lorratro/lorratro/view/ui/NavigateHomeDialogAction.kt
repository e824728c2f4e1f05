/*
 * Dialog callback that ignores the dialog it receives and navigates the held fragment to the home
 * page destination.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R

class NavigateHomeDialogAction(val fragment: PauseMembershipFragment): (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        fragment.findNavController().navigate(
            R.id.action_to_homePageFragment
        )
    }
}
