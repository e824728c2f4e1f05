package app.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import com.lorratro.lorratro.SelfieLightPromoFragment

class PromoInitObserver(private val fragment: SelfieLightPromoFragment) :
        Observer<Any> {
    override fun onChanged(value: Any?) {
        // The value must be an Event2; it is handed to OpenInstagramAction.
        val event = value as Event2<Any>
        event.consumeWith(SelfieLightPromoFragment.OpenInstagramAction(fragment))
    }
}
