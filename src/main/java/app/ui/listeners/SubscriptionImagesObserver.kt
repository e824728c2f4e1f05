package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class SubscriptionImagesObserver(private val fragment: SubscriptionFragment) : Observer<List<String>?> {
    
    override fun onChanged(subscriptionImages: List<String>?) {
        // A null list is skipped, so the adapter keeps its current images instead of being
        // cleared.
        if (subscriptionImages != null) {
            fragment.subscriptionImagesAdapter.subscriptionImages = subscriptionImages
            fragment.subscriptionImagesAdapter.notifyDataSetChanged()
        }
    }
}
