package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class SubscriptionClearSkinObserver(private val fragment: SubscriptionFragment) : Observer<List<String>?> {
    
    override fun onChanged(clearSkinImages: List<String>?) {
        // A null list is ignored, so the adapter keeps showing its previous images.
        if (clearSkinImages != null) {
            fragment.clearSkinFamilyAdapter.clearSkinImages = clearSkinImages
            fragment.clearSkinFamilyAdapter.notifyDataSetChanged()
        }
    }
}
