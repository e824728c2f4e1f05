/*
 * Observer that swaps the reviews shown by the fragment's adapter for a new list and redraws every
 * row; null and non-List values leave the adapter unchanged.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.Review
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class ReviewsObserver(private val fragment: SubscriptionFragment) : Observer<Any?> {
    override fun onChanged(reviews: Any?) {
        val reviews = reviews as? List<Review>
        reviews?.let {
            fragment.reviewsAdapter.displayedReviews = it
            fragment.reviewsAdapter.notifyDataSetChanged()
        }
    }
}
