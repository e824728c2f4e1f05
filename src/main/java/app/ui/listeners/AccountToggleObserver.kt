/*
 * Passes each value from the observed LiveData to stripeViewModel.setGooglePayReady; a null value
 * is passed on unchanged.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.view.ui.AccountFragment

@Suppress("KDocMissingDocumentation")
class AccountToggleObserver(private val fragment: AccountFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val ready = value as Boolean?
        fragment.stripeViewModel.setGooglePayReady(ready)
    }
}
