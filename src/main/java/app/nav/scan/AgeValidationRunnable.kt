/*
 * Checks the age typed into the field. If the age is accepted and a questionnaire is loaded, it
 * saves the age through the view model, moves to the acne duration screen and plays a click sound;
 * a rejected age shows an alert instead.
 */
package app.nav.scan

import android.widget.EditText
import app.common.ui.DialogHelper
import app.listeners.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.questionnaire.AgeFragment
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.QuestionnaireViewModel

class AgeValidationRunnable(val editText: EditText, val fragment: AgeFragment) : Runnable {
    override fun run() {
        // The checks run in order and stop at the first failure, so toInt is reached only for
        // non-empty text of at most three characters: "13" passes, while "12" and "1000" do not.
        if (editText.text.toString() != "" && editText.text.toString().length <= 3 && editText.text.toString().toInt() >= 13) {
            // With no questionnaire loaded, an accepted age is not saved, nothing navigates and no
            // alert appears.
            if (fragment.questionnaireTable != null) {
                fragment.questionnaireTable?.age = editText.text.toString().toInt()
                fragment.viewModel.updateQuestionnaire(fragment.questionnaireTable ?: throw UninitializedPropertyAccessException("questionnaireTable"))
                fragment.navController!!.navigateSafely(R.id.ageFragment, R.id.action_ageFragment_to_acneDurationFragment)
                SoundUtils.playButtonClick(fragment.requireContext())
            }
        } else {
            DialogHelper.showAlert(fragment.context!!, fragment.getString(R.string.attention), fragment.getString(R.string.minimal_age), fragment.getString(R.string.ok), "", "")
        }
    }
}
