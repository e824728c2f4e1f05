/*
 * Observer that puts each non-null list of subscription images into the fragment's adapter.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.SubscriptionImage
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class SubscriptionImagesObserver(private val fragment: SubscriptionFragment) : Observer<List<SubscriptionImage>?> {
    
    override fun onChanged(subscriptionImages: List<SubscriptionImage>?) {
        // A null list keeps the images already shown.
        if (subscriptionImages != null) {
            fragment.subscriptionImagesAdapter.subscriptionImages = subscriptionImages
            // Every item is rebound, since the whole list is replaced.
            fragment.subscriptionImagesAdapter.notifyDataSetChanged()
        }
    }
}
