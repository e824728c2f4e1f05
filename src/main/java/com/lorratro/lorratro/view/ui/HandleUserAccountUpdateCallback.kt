/*
 * Acts as a dialog callback: whichever dialog it receives, it navigates the held
 * ExtendTrialFragment from the extendTrialFragment destination to the home page through
 * navigateSafely.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.listeners.navigateSafely
import com.lorratro.lorratro.R

class HandleUserAccountUpdateCallback(private val fragment: ExtendTrialFragment): (AlertDialog) -> Unit{

    override fun invoke(p1: AlertDialog) {
        fragment.findNavController().navigateSafely(
                R.id.extendTrialFragment,
                R.id.action_to_homePageFragment
        )
    }
}
