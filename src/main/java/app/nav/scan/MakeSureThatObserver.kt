/*
 * Picks the three guideline pictures on the make-sure-that screen from the gender stored in each
 * non-null questionnaire it receives. The value first replaces the fragment's questionnaireTable,
 * and then every image is set from that field. A null value changes nothing.
 */
package app.nav.scan

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.MakeSureThatFragment
import timber.log.Timber

class MakeSureThatObserver(val fragment: MakeSureThatFragment) :
    Observer<QuestionnaireTable?> {

    override fun onChanged(questionnaire: QuestionnaireTable?) {
        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            // The match is exact and case-sensitive, so only the string Male selects the male set.
            // Null, any other text or a lowercase male falls back to the default images.
            val gender: String? = fragment.questionnaireTable.gender
            // male guideline images, otherwise the default ones
            fragment.requireView().findViewById<ImageView>(R.id.iv_guidelines_1)
                .setImageResource(
                    if (gender == "Male") R.drawable.make_sure_that_guideline_1_male else R.drawable.make_sure_that_guideline_1
                )
            fragment.requireView().findViewById<ImageView>(R.id.iv_guidelines_2)
                .setImageResource(
                    if (gender == "Male") R.drawable.make_sure_that_guideline_2_male else R.drawable.make_sure_that_guideline_2
                )
            fragment.requireView().findViewById<ImageView>(R.id.iv_guidelines_3)
                .setImageResource(
                    if (gender == "Male") R.drawable.make_sure_that_guideline_3_male else R.drawable.make_sure_that_guideline_3
                )
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }


}
