/*
 * Shows the promo image view and loads the emitted value into it, cast to a String URL.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.core.ImageLoader
import com.lorratro.lorratro.SelfieLightPromoFragment

class PromoBannerObserver(private val fragment: SelfieLightPromoFragment) :
        Observer<Any> {
    override fun onChanged(value: Any?) {
        val url = value as String
        fragment.binding.promoImage.visibility = View.VISIBLE
        // ImageLoader.instance is created on first use if nothing has set it yet.
        if (ImageLoader.instance == null) ImageLoader.instance = ImageLoader()
        ImageLoader.instance?.loadUrl(fragment.requireContext(), url, fragment.binding.promoImage)
    }
}
