/*
 * On each account emission, a non-null account triggers Google Pay setup and fills detailTextView
 * with the shipping duration for its country_code.
 */
package app.ui.listeners

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.SuccessFragment

@Suppress("KDocMissingDocumentation")
class SuccessShippingObserver(private val fragment: SuccessFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val shippingAddress = value as UserAccountTable?
        timber.log.Timber.d("===> shippingAddress.getUserAccount")
        shippingAddress?.let {
            fragment.stripeViewModel.setupGooglePay(fragment)
        }
        // Looked up even for a null account, though the view is only written below when the
        // account is present.
        val detail = fragment.findCachedViewById(R.id.detailTextView) as TextView
        if (shippingAddress != null) {
            // The duration from shippingRepository is formatted into the shipping_time_detail
            // string resource.
            detail.text = fragment.getString(R.string.shipping_time_detail, fragment.stripeViewModel.shippingRepository.getShippingDuration(shippingAddress.country_code))
        }
    }
}
