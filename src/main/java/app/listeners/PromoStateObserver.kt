/*
 * Treats each emitted value as an Event2 and hands it, through consumeWith, to a
 * ContinuePromoAction for the fragment.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import com.lorratro.lorratro.SelfieLightPromoFragment

class PromoStateObserver(private val fragment: SelfieLightPromoFragment) :
        Observer<Any> {
    override fun onChanged(value: Any?) {
        val event = value as Event2<Any>
        event.consumeWith(SelfieLightPromoFragment.ContinuePromoAction(fragment))
    }
}
