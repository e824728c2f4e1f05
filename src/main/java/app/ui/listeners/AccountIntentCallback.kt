/*
 * Passes the Intent it receives as an RxJava Consumer value to the account fragment's
 * stripeViewModel.handleGooglePayResult.
 */
package app.ui.listeners

import android.content.Intent
import io.reactivex.functions.Consumer
import com.lorratro.lorratro.view.ui.AccountFragment
import org.json.JSONException

@Suppress("KDocMissingDocumentation")
class AccountIntentCallback(private val fragment: AccountFragment) : Consumer<Any?> {
    @Throws(JSONException::class)
    override fun accept(value: Any?) {
        // The cast throws on a null or non-Intent value, before the view model is called.
        val intent = value as Intent
        fragment.stripeViewModel.handleGooglePayResult(intent)
    }
}
