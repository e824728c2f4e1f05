/*
 * Observer that replaces the real-people image list in the fragment's adapter and redraws every
 * row; null and values that are not a List are ignored.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.RealPeopleImage
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class RealPeopleImagesObserver(private val fragment: SubscriptionFragment) : Observer<Any?> {
    override fun onChanged(images: Any?) {
        val images = images as? List<RealPeopleImage>
        images?.let {
            fragment.realPeopleImagesAdapter.realPeopleImages = it
            fragment.realPeopleImagesAdapter.notifyDataSetChanged()
        }
    }
}
