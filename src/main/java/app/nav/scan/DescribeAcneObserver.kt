/*
 * Stores an emitted QuestionnaireTable on DescribeAcneFragment and sets the four acne images, from
 * blackheads only through severe, to male or female drawables by the questionnaire's gender. The
 * API level decides only how each drawable is loaded; the view IDs and drawable pairs are the same
 * on both paths. requireView() throws if the fragment has no view when a value arrives.
 */
package app.nav.scan

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.questionnaire.DescribeAcneFragment
import androidx.lifecycle.Observer
import timber.log.Timber

class DescribeAcneObserver(val fragment: DescribeAcneFragment) :
    Observer<Any?> {

    override fun onChanged(param: Any?) {
        val questionnaire = param as QuestionnaireTable?

        if (questionnaire != null) {
            fragment.questionnaireTable = questionnaire
            // The gender is read once, and each of the four images compares it with the exact
            // string "Male", so any other value, including a different letter case such as "male",
            // selects the female drawable.
            val gender = questionnaire.gender

            when {
                // Up to and including API 21, drawables are loaded through ContextCompat with the
                // fragment's context. Newer versions use Resources.getDrawable with a null theme.
                // Both branches set the same four views from the same ID pairs, so changing one
                // image means editing both branches. In the first branch, fragment.context!!
                // throws if the fragment is not attached when this runs.
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP -> {
                    (fragment.requireView().findViewById<View>(R.id.onlyBlackheads) as ImageView).setImageDrawable(
                        if (gender == "Male") {
                            // ContextCompat.getDrawable returns a nullable Drawable, and
                            // setImageDrawable accepts null, which would clear the image.
                            ContextCompat.getDrawable(
                                fragment.context!!,
                                R.drawable.describe_acne_blackheads_male
                            )
                        } else {
                            ContextCompat.getDrawable(
                                fragment.context!!,
                                R.drawable.describe_acne_blackheads_female
                            )
                        }
                    )
                    (fragment.requireView().findViewById<View>(R.id.mild) as ImageView).setImageDrawable(
                        if (gender == "Male") {
                            ContextCompat.getDrawable(fragment.context!!, R.drawable.describe_acne_mild_male)
                        } else {
                            ContextCompat.getDrawable(fragment.context!!, R.drawable.describe_acne_mild_female)
                        }
                    )
                    (fragment.requireView().findViewById<View>(R.id.moderate) as ImageView).setImageDrawable(
                        if (gender == "Male") {
                            ContextCompat.getDrawable(fragment.context!!, R.drawable.describe_acne_moderate_male)
                        } else {
                            ContextCompat.getDrawable(fragment.context!!, R.drawable.describe_acne_moderate_female)
                        }
                    )
                    (fragment.requireView().findViewById<View>(R.id.severe) as ImageView).setImageDrawable(
                        if (gender == "Male") {
                            ContextCompat.getDrawable(fragment.context!!, R.drawable.describe_acne_severe_male)
                        } else {
                            ContextCompat.getDrawable(fragment.context!!, R.drawable.describe_acne_severe_female)
                        }
                    )
                }
                else -> {
                    (fragment.requireView().findViewById<View>(R.id.onlyBlackheads) as ImageView).setImageDrawable(
                        if (gender == "Male") {
                            // Resources.getDrawable with a null theme does not resolve theme
                            // attributes against the fragment's theme, unlike ContextCompat, which
                            // loads through the context and its theme.
                            fragment.resources.getDrawable(R.drawable.describe_acne_blackheads_male, null)
                        } else {
                            fragment.resources.getDrawable(R.drawable.describe_acne_blackheads_female, null)
                        }
                    )
                    (fragment.requireView().findViewById<View>(R.id.mild) as ImageView).setImageDrawable(
                        if (gender == "Male") {
                            // For example, gender "Male" on API 28 gives describe_acne_mild_male
                            // here, and "Female" on the same device gives
                            // describe_acne_mild_female.
                            fragment.resources.getDrawable(R.drawable.describe_acne_mild_male, null)
                        } else {
                            fragment.resources.getDrawable(R.drawable.describe_acne_mild_female, null)
                        }
                    )
                    (fragment.requireView().findViewById<View>(R.id.moderate) as ImageView).setImageDrawable(
                        if (gender == "Male") {
                            fragment.resources.getDrawable(R.drawable.describe_acne_moderate_male, null)
                        } else {
                            fragment.resources.getDrawable(R.drawable.describe_acne_moderate_female, null)
                        }
                    )
                    (fragment.requireView().findViewById<View>(R.id.severe) as ImageView).setImageDrawable(
                        if (gender == "Male") {
                            // The severe image is set last; if an earlier lookup throws, the
                            // images after it keep what they showed before.
                            fragment.resources.getDrawable(R.drawable.describe_acne_severe_male, null)
                        } else {
                            fragment.resources.getDrawable(R.drawable.describe_acne_severe_female, null)
                        }
                    )
                }
            }
            // Logs the stored table once, after whichever branch ran.
            Timber.d("questionnaire: ${fragment.questionnaireTable}")
        }
    }
}
