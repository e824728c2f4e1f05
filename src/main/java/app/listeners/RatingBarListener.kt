/*
 * Colors the rating bar border light gray for ratings under 1 and orange otherwise, then disables
 * the bar found by id.
 */
package app.listeners

import androidx.core.content.ContextCompat
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.lorratro.lorratro.ProgressGalleryFragment
import com.lorratro.lorratro.R

class RatingBarListener(private val fragment: ProgressGalleryFragment) : SimpleRatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(simpleRatingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
        // For example 0.5 gives light gray and 1.0 gives orange; fromUser is not read, so
        // programmatic changes also recolor and disable.
        simpleRatingBar?.setBorderColor(
                if (rating < 1f) ContextCompat.getColor(fragment.requireContext(), R.color.lightGray)
                else ContextCompat.getColor(fragment.requireContext(), R.color.orangeProgress)
        )
        fragment.requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).isEnabled = false
    }
}
