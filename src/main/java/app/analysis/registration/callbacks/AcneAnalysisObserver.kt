/*
 * Fills the blackhead analysis screen from a questionnaire row each time the observed value
 * changes. It stores the row on the fragment, then turns acne severity, skin type with
 * sensitivities, and acne duration into three scores between 0.25 and 0.80. Each score becomes a
 * progress bar value, a rating text and a colour, with the drawable and colour chosen by the
 * fragment's helpers. It ends by reporting the user's skin tone group to Adjust.
 */
package app.analysis.registration.callbacks

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.analysis.AnalysisBlackheadFragment

class AcneAnalysisObserver(private val fragment: AnalysisBlackheadFragment): Observer<QuestionnaireTable> {
    override fun onChanged(questionnaire: QuestionnaireTable) {
        // Every later read goes through fragment.questionnaireTable, so the row must be stored
        // here before any of them.
        fragment.questionnaireTable = questionnaire
        fragment.requireView().findViewById<TextView>(R.id.tv_analysis_title).text =
            fragment.getString(R.string.analysis_title, fragment.questionnaireTable.acneSeverity)
        fragment.requireView().findViewById<TextView>(R.id.tv_analysis_title).text = "${fragment.viewModel.retrieveAcneSeverityText()} Acne"

        // The 0.80 default covers every severity not listed below, so any other severity text
        // gives a bar value of 80.
        var score = 0.80F
        when (fragment.questionnaireTable.acneSeverity) {
            "Blackheads", "Clear", "Mild"  -> score = 0.40F
            "Moderate"  -> score = 0.70F
        }
        // The bar holds the score times 100, so "Moderate" gives 70, and the rating text below
        // divides that by 10F to show 7.0.
        fragment.requireView().findViewById<ProgressBar>(R.id.acneSeverity).progress = (score * 100).toInt()
        // The drawable and text colour are chosen from the progress just written to the bar, not
        // from the score, so this order of steps must hold.
        fragment.requireView().findViewById<ProgressBar>(R.id.acneSeverity).progressDrawable =
            fragment.context!!.getDrawable(fragment.getProgressDrawable(fragment.requireView().findViewById<ProgressBar>(R.id.acneSeverity).progress))
        fragment.requireView().findViewById<TextView>(R.id.acneSeverityRate).text =
            fragment.getString(R.string.acne_severity_rate, fragment.requireView().findViewById<ProgressBar>(R.id.acneSeverity).progress / 10F)
        fragment.requireView().findViewById<TextView>(R.id.acneSeverityRate).setTextColor(fragment.context!!.resources.getColor(fragment.getProgressColor(fragment.requireView().findViewById<ProgressBar>(R.id.acneSeverity).progress)))
        // Only "Blackheads", "Mild" and "Moderate" get gentler wording; every other severity gets
        // the severe message, and all of them share the appended reassurance.
        fragment.requireView().findViewById<TextView>(R.id.scaryText).text = when (fragment.questionnaireTable.acneSeverity) {
            "Blackheads" -> "Blackheads are clogged sebaceous glands that might further develop into red inflammatory pimples. These red pimples may be painful, and could leave lifelong physical scars."
            "Mild", "Moderate" -> "Acne is a major cause of emotional distress. If treated with the wrong products, it can result in lifelong physical scars."
            else -> "Acne is a major cause of emotional distress. If treated with the wrong products, severe acne frequently results in lifelong physical scars."
        } + "\n\nBut don't worry - we've got your back! We can craft the ultimate acne treatment products for your unique skin and specific acne condition."

        // The score is reused for sensitivity: oily 0.25, regular or combination 0.50, and any
        // other skin type 0.75.
        score = when (fragment.questionnaireTable.skinType) {
            "oily" -> 0.25F
            "regular", "combination" -> 0.50F
            else -> 0.75F
        }
        // The sensitivity checks override skin type and run in order, so the last match wins: oily
        // skin with benzoyl peroxide sensitivity alone ends at 0.75.
        if(fragment.questionnaireTable.benzoylPeroxideSensitive) {
            score = 0.75F
        }
        // An adapalene or retinoic sensitivity sets 0.50 even after the benzoyl override, so a
        // user sensitive to both ends at 0.50.
        if(fragment.questionnaireTable.adapaleneSensitive || fragment.questionnaireTable.retinoicSensitive) {
            score = 0.50F
        }
        fragment.requireView().findViewById<ProgressBar>(R.id.sensitivity).progress = (score * 100).toInt()
        fragment.requireView().findViewById<ProgressBar>(R.id.sensitivity).progressDrawable =
            fragment.context!!.getDrawable(fragment.getProgressDrawable(fragment.requireView().findViewById<ProgressBar>(R.id.sensitivity).progress))
        fragment.requireView().findViewById<TextView>(R.id.skinSensitivityRate).text =
            fragment.getString(R.string.skin_sensitivity_rate, fragment.requireView().findViewById<ProgressBar>(R.id.sensitivity).progress / 10F)
        fragment.requireView().findViewById<TextView>(R.id.skinSensitivityRate).setTextColor(fragment.context!!.resources.getColor(fragment.getProgressColor(fragment.requireView().findViewById<ProgressBar>(R.id.sensitivity).progress)))

        // Duration is compared with the current locale's string resources, so a stored value in
        // any other wording falls through to 0.75.
        score = when (fragment.questionnaireTable.acneDuration) {
            fragment.getString(R.string.less_than_3_months) -> 0.25F
            fragment.getString(R.string._3_months_to_a_year) -> 0.50F
            else -> 0.75F
        }
        // A duration of three months to a year gives 0.50, a bar value of 50 and a rating of 5.0.
        fragment.requireView().findViewById<ProgressBar>(R.id.acnePersistence).progress = (score * 100).toInt()
        fragment.requireView().findViewById<ProgressBar>(R.id.acnePersistence).progressDrawable =
            fragment.context!!.getDrawable(fragment.getProgressDrawable(fragment.requireView().findViewById<ProgressBar>(R.id.acnePersistence).progress))
        fragment.requireView().findViewById<TextView>(R.id.acnePersistenceRate).text =
            fragment.getString(R.string.acne_persistence_rate, fragment.requireView().findViewById<ProgressBar>(R.id.acnePersistence).progress / 10F)
        fragment.requireView().findViewById<TextView>(R.id.acnePersistenceRate).setTextColor(fragment.context!!.resources.getColor(fragment.getProgressColor(fragment.requireView().findViewById<ProgressBar>(R.id.acnePersistence).progress)))

        // track the skin tone group
        when (fragment.viewModel.repository.questionnaireTable.value?.skinTone ?: "") {
            "light", "fair", "medium" -> {
                // The tone is read from the repository's LiveData, not from the row passed in; a
                // null value becomes an empty string and, like any tone not listed, sends no
                // event.
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN_LIGHT_TONE"))
            }
            "dark", "tan", "deep" -> {
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN_DARK_TONE"))
            }
        }
    }

}
