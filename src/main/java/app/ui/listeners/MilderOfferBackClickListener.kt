/*
 * Back button handler on the milder-treatment-cream offer screen that pops the top entry off the
 * fragment's navigation back stack.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.MilderTreatmentCreamOfferFragment

class MilderOfferBackClickListener(private val fragment: MilderTreatmentCreamOfferFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().popBackStack()
    }
}
