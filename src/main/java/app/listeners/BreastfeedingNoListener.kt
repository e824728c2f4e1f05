/*
 * Records a no answer to the pregnant-or-breastfeeding question by setting the flag false on the
 * cached questionnaire, saving it through the view model, navigating to the do-you-have screen and
 * playing a click.
 */
package app.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.BreastfeedingFragment
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.utils.SoundUtils

class BreastfeedingNoListener(private val fragment: BreastfeedingFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With no questionnaire delivered yet, the click does nothing, not even navigation.
        fragment.questionnaireTable?.apply {
            pregnantOrBreastfeeding = false
            fragment.viewModel.updateQuestionnaire(this)
            fragment.findNavController().navigateSafely(
                    R.id.breastfeedingFragment,
                    R.id.action_breastfeedingFragment_to_doYouHaveFragment)
            SoundUtils.playButtonClick(fragment.context!!)
        }
    }
}
