/*
 * Fragment whose only override just calls the base onDestroyView.
 */
package com.lorratro.lorratro.view.ui.presentation

import androidx.fragment.app.Fragment

class PresentationFragment : Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
