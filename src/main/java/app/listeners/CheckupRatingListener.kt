/*
 * Reacts to each star-rating change in four steps: haptic feedback, a new border color, a severity
 * label, and the whole-star rating stored in the view model's faceWidth.
 */
package app.listeners

import android.view.HapticFeedbackConstants
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.lorratro.lorratro.CheckupFragment
import com.lorratro.lorratro.R

class CheckupRatingListener(private val fragment: CheckupFragment) :
        SimpleRatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(
        ratingBar: SimpleRatingBar?,
        rating: Float,
        fromUser: Boolean
    ) {
        ratingBar!!.performHapticFeedback(
            HapticFeedbackConstants.CLOCK_TICK,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
        // The border is light gray while no star is chosen (rating below 1) and orange from one
        // star on.
        ratingBar.setBorderColor(
            if (rating < 1f) ContextCompat.getColor(
                fragment.requireContext(),
                R.color.lightGray
            ) else ContextCompat.getColor(fragment.requireContext(), R.color.orangeProgress)
        )
        // The rating is truncated, so 2.5 shows the label for 2, and values outside 0 to 6 give an
        // empty message.
        fragment.requireView().findViewById<TextView>(R.id.ratingMessage).text = when (rating.toInt()) {
            0 -> "Rate your acne severity"
            1 -> "Severe Acne"
            2 -> "Moderate to Severe Acne"
            3 -> "Moderate Acne"
            4 -> "Mild to Moderate Acne"
            5 -> "Mild Acne"
            6 -> "Clear Skin"
            else  -> ""
        }
        fragment.selfieViewModel.faceWidth = rating.toInt()
    }
}
