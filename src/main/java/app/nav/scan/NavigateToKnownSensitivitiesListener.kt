/*
 * Click handler that moves from the special concern screen to the known sensitivities screen and
 * then plays a click sound.
 */
package app.nav.scan

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.questionnaire.SpecialConcernFragment
import com.lorratro.lorratro.view.utils.SoundUtils

class NavigateToKnownSensitivitiesListener(val fragment: SpecialConcernFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // The expected current destination is passed alongside the action id; the sound plays only
        // after this call returns.
        fragment.findNavController().navigateSafely(
            R.id.specialConcernFragment,
            R.id.action_specialConcernFragment_to_knownSensitivitiesFragment
        )
        SoundUtils.playButtonClick(fragment.requireContext())
    }
}
