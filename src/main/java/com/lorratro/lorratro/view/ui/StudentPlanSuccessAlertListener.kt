/*
 * Dialog callback for the student plan screen that ignores the dialog it receives and navigates
 * the fragment to the home page.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.R

class StudentPlanSuccessAlertListener(val fragment: StudentPlanFragment) :
    Function1<AlertDialog, Unit> {
    override fun invoke(dialog: AlertDialog) {
        //Navigate to home page
        fragment.findNavController().navigate(R.id.action_to_homePageFragment)
    }
}
