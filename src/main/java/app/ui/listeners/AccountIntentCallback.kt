package app.ui.listeners

import android.content.Intent
import com.lorratro.lorratro.view.ui.AccountFragment
import org.json.JSONException

@Suppress("KDocMissingDocumentation")
class AccountIntentCallback(private val fragment: AccountFragment) : b0.c.n.c {
    @Throws(JSONException::class)
    override fun a(value: Any?) {
        // A null or non-Intent value throws here before reaching handleGooglePayResult.
        val intent = value as Intent
        fragment.stripeViewModel.handleGooglePayResult(intent)
    }
}
