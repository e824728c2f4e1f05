/*
 * Observer that puts each non-null list of clear skin family images into the fragment's adapter.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.ClearSkinFamilyImage
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class SubscriptionClearSkinObserver(private val fragment: SubscriptionFragment) : Observer<List<ClearSkinFamilyImage>?> {
    
    override fun onChanged(clearSkinImages: List<ClearSkinFamilyImage>?) {
        // A null list keeps the adapter's previous images.
        if (clearSkinImages != null) {
            fragment.clearSkinFamilyAdapter.clearSkinFamilyImages = clearSkinImages
            // Every item is rebound, since the whole list is replaced.
            fragment.clearSkinFamilyAdapter.notifyDataSetChanged()
        }
    }
}
