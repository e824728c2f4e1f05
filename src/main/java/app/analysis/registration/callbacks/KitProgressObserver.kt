/*
 * Fills the custom kit screen from a questionnaire each time the observed value changes. The
 * questionnaire is first stored on the fragment, and every later read goes through that field.
 * Each of the three products (treatment, cleanser and moisturiser) gets a rate from the
 * questionnaire, scaled by the view model's rating factor. That rate drives a progress bar, a
 * coloured score label and a description, and the treatment and moisturiser rows also load an
 * image. Descriptions, title and moisturiser image depend on the current user's kit variation
 * number, which is 0 when there is no user, and most lookups also pass the kit option.
 */
package app.analysis.registration.callbacks

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.ImageLoader
import app.listeners.progressBarDrawable
import app.listeners.progressColor
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.analysis.YourCustomKitFragment

/**
 * Holds the fragment whose views, view model and context it reads, and keeps no state of its own.
 */
class KitProgressObserver(private val fragment: YourCustomKitFragment) : Observer<Any> {

    /**
     * For every row, the bar progress is the rate times 100, truncated, and both the drawable and
     * the label colour are chosen from that integer. The label shows the rate times 10 to one
     * decimal. A rate of 0.756 gives progress 75 and label "7.6", written with the default
     * locale's decimal separator.
     */
    override fun onChanged(t: Any?) {
        // A null value is ignored, and a value of any other type makes the cast throw
        // ClassCastException.
        val questionnaire: QuestionnaireTable? = t as QuestionnaireTable?
        if (questionnaire != null) {
            // Stored before the rows are built because the cleanser and moisturiser code reads
            // fragment.questionnaireTable, not the local value. The fragment must be attached,
            // since context!! throws otherwise.
            fragment.questionnaireTable = questionnaire

            /* Treatment */
            val treatmentRate = questionnaire.getTreatmentRate(fragment.viewModel.ratingFactor())

            (fragment.findCachedViewById(R.id.treatment) as ProgressBar).progress = (treatmentRate * 100).toInt()
            (fragment.findCachedViewById(R.id.treatment) as ProgressBar).progressDrawable = fragment.context!!
                    .getDrawable(progressBarDrawable((fragment.findCachedViewById(R.id.treatment) as ProgressBar).progress))

            (fragment.findCachedViewById(R.id.treatmentRate) as TextView).text = String.format("%.1f", treatmentRate * 10)
            (fragment.findCachedViewById(R.id.treatmentRate) as TextView).setTextColor(fragment.context!!.resources
                                                         .getColor(progressColor((fragment.findCachedViewById(R.id.treatment) as ProgressBar).progress)))

            (fragment.findCachedViewById(R.id.treatmentText) as TextView).text = fragment.questionnaireTable
                    .getTreatmentText(fragment.mContext,
                                      fragment.viewModel.currentUser()?.kitVariationNumber ?: 0,
                                      fragment.viewModel.kitOption())

            // The shared image loader is created on first use.
            if (ImageLoader.instance == null) {
                ImageLoader.instance = ImageLoader()
            }
            // The treatment image is chosen by kit option alone and is loaded with
            // requireContext().
            ImageLoader.instance?.loadResource(fragment.requireContext(), fragment.questionnaireTable
                    .getTreatmentImage(fragment.viewModel.kitOption()),
                    fragment.findCachedViewById(R.id.item1_image_view) as ImageView)

            /* Cleanser */
            val cleanserRate = fragment.questionnaireTable
                    .getCleanserRate(fragment.viewModel.ratingFactor())

            (fragment.findCachedViewById(R.id.cleanser) as ProgressBar).progress = (cleanserRate * 100).toInt()
            (fragment.findCachedViewById(R.id.cleanser) as ProgressBar).progressDrawable = fragment.context!!.getDrawable(progressBarDrawable((fragment.findCachedViewById(R.id.cleanser) as ProgressBar).progress))

            (fragment.findCachedViewById(R.id.cleanserRate) as TextView).text = String.format("%.1f", cleanserRate * 10)
            (fragment.findCachedViewById(R.id.cleanserRate) as TextView).setTextColor(fragment.context!!.resources.getColor(progressColor((fragment.findCachedViewById(R.id.cleanser) as ProgressBar).progress)))

            (fragment.findCachedViewById(R.id.cleanserText) as TextView).text = fragment.questionnaireTable
                    .getCleanserText(fragment.mContext,
                                     fragment.viewModel.currentUser()?.kitVariationNumber
                                             ?: 0,
                                     fragment.viewModel.kitOption())

            /* Mosturizer */
            val mosturizerRate = fragment.questionnaireTable.getMosturizerRate(fragment.viewModel.ratingFactor())

            (fragment.findCachedViewById(R.id.mosturizer) as ProgressBar).progress = (mosturizerRate * 100).toInt()
            (fragment.findCachedViewById(R.id.mosturizer) as ProgressBar).progressDrawable = fragment.context!!.getDrawable(progressBarDrawable((fragment.findCachedViewById(R.id.mosturizer) as ProgressBar).progress))

            (fragment.findCachedViewById(R.id.mosturizerRate) as TextView).text = String.format("%.1f", mosturizerRate * 10)
            (fragment.findCachedViewById(R.id.mosturizerRate) as TextView).setTextColor(
                    fragment.context!!.resources.getColor(progressColor((fragment.findCachedViewById(R.id.mosturizer) as ProgressBar).progress))
            )

            (fragment.findCachedViewById(R.id.mosturizerText) as TextView).text = fragment.questionnaireTable
                    .getMosturizerText(
                            fragment.mContext,
                            fragment.viewModel.currentUser()?.kitVariationNumber
                                    ?: 0,
                            fragment.viewModel.kitOption()
                    )

            (fragment.findCachedViewById(R.id.item3_header_text) as TextView).text = fragment.questionnaireTable
                    .getMoisturiserTitle(
                            fragment.mContext,
                            fragment.viewModel.currentUser()?.kitVariationNumber
                                    ?: 0,
                            fragment.viewModel.kitOption()
                    )

            if (ImageLoader.instance == null) {
                ImageLoader.instance = ImageLoader()
            }
            // Unlike the treatment image, the moisturiser image is chosen by kit variation number
            // rather than kit option, and it loads with fragment.mContext.
            ImageLoader.instance?.loadResource(
                    fragment.mContext,
                    fragment.questionnaireTable
                            .getMoisturiserImage(fragment.mContext,
                                                 fragment.viewModel.currentUser()?.kitVariationNumber
                                                         ?: 0),
                    fragment.findCachedViewById(R.id.item3_image_view) as ImageView
            )
            /* End Mosturizer */
        }
    }
}
