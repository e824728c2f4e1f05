/*
 * Keeps the known-sensitivities screen in step with the questionnaire it observes. Each non-null
 * value first replaces the fragment's questionnaireTable, and everything after that reads from the
 * field: the next button's label, three check images and three tracking calls. A null value is
 * ignored, so the previous questionnaire and views stay as they were.
 */
package app.nav.scan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.KnownSensitivitiesFragment
import timber.log.Timber

class KnownSensitivitiesObserver(val fragment: KnownSensitivitiesFragment) :
    Observer<QuestionnaireTable?> {

    override fun onChanged(questionnaire: QuestionnaireTable?) {
        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            // The label reads next when at least one of the three sensitivities is set and none
            // when all three are clear; for example, only retinoicSensitive true gives next.
            if (fragment.questionnaireTable.adapaleneSensitive
                || fragment.questionnaireTable.retinoicSensitive
                || fragment.questionnaireTable.benzoylPeroxideSensitive
            ) {
                fragment.requireView().findViewById<TextView>(R.id.next)
                    .setText(fragment.getString(R.string.next))
            } else {
                fragment.requireView().findViewById<TextView>(R.id.next)
                    .setText(fragment.getString(R.string.none))
            }
            // Each image is shown only while its flag is true; GONE also removes its layout space,
            // so unchecked rows leave no gap.
            fragment.requireView()
                .findViewById<ImageView>(R.id.iv_any_known_sensitivities_benzoyl_peroxide)
                .setVisibility(if (fragment.questionnaireTable.benzoylPeroxideSensitive) View.VISIBLE else View.GONE)
            fragment.requireView()
                .findViewById<ImageView>(R.id.iv_any_known_sensitivities_adapalene)
                .setVisibility(if (fragment.questionnaireTable.adapaleneSensitive) View.VISIBLE else View.GONE)
            fragment.requireView()
                .findViewById<ImageView>(R.id.iv_any_known_sensitivities_retinoic_acid)
                .setVisibility(if (fragment.questionnaireTable.retinoicSensitive) View.VISIBLE else View.GONE)
            // These events depend on answers from earlier screens in the same table, so each one
            // fires again on every later emission while its flag stays true.
            if (questionnaire.darkSpots) {
                fragment.trackAdjustEvent("2a34z9")
            }
            if (questionnaire.acneScars) {
                fragment.trackAdjustEvent("t503e3")
            }
            if (questionnaire.bodyAcne) {
                fragment.trackAdjustEvent("a1nkhx")
            }
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }


}
