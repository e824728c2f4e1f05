/*
 * Makes the promo image visible and loads the received URL into it; a value that is not a String
 * makes the cast throw.
 */
package app.listeners

import android.view.View
import androidx.lifecycle.Observer
import app.core.ImageLoader
import com.lorratro.lorratro.SelfieLightPromoFragment

class PromoImageObserver(private val fragment: SelfieLightPromoFragment) :
        Observer<Any> {
    override fun onChanged(value: Any?) {
        val url = value as String
        fragment.binding.promoImage.visibility = View.VISIBLE
        // A shared ImageLoader is created here when none exists.
        if (ImageLoader.instance == null) ImageLoader.instance = ImageLoader()
        ImageLoader.instance?.loadUrl(fragment.requireContext(), url, fragment.binding.promoImage)
    }
}
