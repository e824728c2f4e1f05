/*
 * Click handler that flips the rosacea answer in the special concern fragment's questionnaire,
 * saves it, plays a click and then calls refresh.
 */
package app.nav.scan

import android.view.View
import com.lorratro.lorratro.view.ui.questionnaire.SpecialConcernFragment
import com.lorratro.lorratro.view.utils.SoundUtils

class RosaceaClickListener(val fragment: SpecialConcernFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // The flag is edited on the fragment's field in place.
        fragment.questionnaireTable.rosacea = !fragment.questionnaireTable.rosacea
        fragment.viewModel.updateQuestionnaire(fragment.questionnaireTable)
        SoundUtils.playButtonClick(fragment.requireContext())
        fragment.refresh()
    }
}
