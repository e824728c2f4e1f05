/*
 * Observer that renders three scores from a questionnaire table onto the kit sheet. For each score
 * it asks the table for a rate using the view model's rating factor and sets the matching progress
 * bar to rate times 100. It picks the bar drawable and label colour from that progress and formats
 * the label with rate times 10. The table is stored on the sheet first, and the sheet's view and
 * context must be present when a value arrives.
 */
package app.nav.article

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.listeners.progressBarDrawable
import app.listeners.progressColor
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.bottomsheet.YourCustomKitBottomsheet

class TreatmentProgressObserver(val sheet: YourCustomKitBottomsheet) : Observer<QuestionnaireTable> {
    override fun onChanged(t: QuestionnaireTable) {
        // Stored before the later reads, which go through sheet.questionnaireTable and so see this
        // same table.
        sheet.questionnaireTable = t
        val rate = t.getTreatmentRate(sheet.questionnaireViewModel.ratingFactor())
        // Throws if the sheet's view is gone, for example after its view has been destroyed.
        val root = sheet.view!!
        val treatment = root.findViewById<ProgressBar>(R.id.treatment)
        // toInt truncates: a rate of 0.756 gives 75.6 and progress 75, while the label below shows
        // 7.56.
        treatment.progress = 100.times(rate).toInt()
        // Uses the already truncated progress, so the drawable and text colour follow the bar
        // value rather than the raw rate.
        treatment.progressDrawable =
            sheet.context!!.getDrawable(progressBarDrawable(treatment.progress))
        val treatmentRate = root.findViewById<TextView>(R.id.treatmentRate)
        treatmentRate.text = (sheet.getString(R.string.acne_treatment_rate, (rate.times(10f))))
        treatmentRate.setTextColor(
            sheet.context!!.resources
                .getColor(
                    progressColor(
                        treatment.progress
                    )
                )
        )
        val cleanser = sheet.questionnaireTable.getCleanserRate(sheet.questionnaireViewModel.ratingFactor())
        val cleanserBar = root.findViewById<ProgressBar>(R.id.cleanser)
        cleanserBar.progress = 100.times(cleanser).toInt()
        cleanserBar.progressDrawable =
            sheet.context!!.getDrawable(progressBarDrawable(cleanserBar.progress))
        val cleanserRate = root.findViewById<TextView>(R.id.cleanserRate)
        cleanserRate.text =
            (sheet.getString(
                R.string.acne_cleanser_rate, (cleanser.times(10f))
            ))
        cleanserRate.setTextColor(
            sheet.context!!.resources
                .getColor(
                    progressColor(
                        cleanserBar.progress
                    )
                )
        )
        val mosturizer = sheet.questionnaireTable.getMosturizerRate(sheet.questionnaireViewModel.ratingFactor())
        val mosturizerBar = root.findViewById<ProgressBar>(R.id.mosturizer)
        mosturizerBar.progress = 100.times(mosturizer).toInt()
        mosturizerBar.progressDrawable =
            sheet.context!!.getDrawable(progressBarDrawable(mosturizerBar.progress))
        val mosturizerRate = root.findViewById<TextView>(R.id.mosturizerRate)
        mosturizerRate.text =
            (sheet.getString(
                R.string.acne_mosturizer_rate, (mosturizer.times(10f))
            ))
        mosturizerRate.setTextColor(
            sheet.context!!.resources
                .getColor(
                    progressColor(
                        mosturizerBar.progress
                    )
                )
        )
    }
}
