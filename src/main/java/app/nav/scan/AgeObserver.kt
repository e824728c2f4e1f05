/*
 * Stores an emitted QuestionnaireTable on AgeFragment and copies its age into the et_age field,
 * then places the cursor after the last character so typing continues at the end.
 */
package app.nav.scan

import android.view.View
import android.widget.EditText
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.AgeFragment
import androidx.lifecycle.Observer

class AgeObserver(val fragment: AgeFragment) :
    Observer<Any?> {

    override fun onChanged(param: Any?) {
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            // An age of 0 is shown as an empty field rather than "0"; an age of 25 gives "25" with
            // the cursor at position 2.
            if (questionnaire.age != 0) {
                (fragment.requireView().findViewById<View>(R.id.et_age) as EditText)
                    .setText(questionnaire.age.toString())
            } else {
                (fragment.requireView().findViewById<View>(R.id.et_age) as EditText)
                    .setText("")
            }
            (fragment.requireView().findViewById<View>(R.id.et_age) as EditText)
                .setSelection(
                    (fragment.requireView().findViewById<View>(R.id.et_age) as EditText).text.length
                )
        }
    }
}
