/*
 * Rx consumer that casts the Google Pay result to an Intent and hands it to the checkout
 * fragment's Stripe view model.
 */
package app.ui.listeners

import android.content.Intent
import com.lorratro.lorratro.view.ui.CheckoutFragment
import org.json.JSONException

class CheckoutIntentCallback(private val fragment: CheckoutFragment) : io.reactivex.functions.Consumer<Any> {

    @Throws(JSONException::class)
    override fun accept(p0: Any) {
        fragment.stripeViewModel.handleGooglePayResult(p0 as Intent)
    }
}
