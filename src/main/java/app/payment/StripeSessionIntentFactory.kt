/*
 * Builds the intent that opens StripePaymentSessionActivity, carrying the session config and a
 * flow key as extras.
 */
package app.payment

import android.content.Context
import android.content.Intent
import com.lorratro.lorratro.common.stripe.StripePaymentSessionActivity
import com.stripe.android.PaymentSessionConfig

class StripeSessionIntentFactory(val appContext: Context) {

    fun createSessionIntent(stripeFlowKey: Int, config: PaymentSessionConfig): Intent {
        return Intent().apply {
            putExtra("PAYMENT_SESSION_CONFIG", config)
            putExtra("STRIPE_FLOW_KEY", stripeFlowKey)
            setClass(appContext, StripePaymentSessionActivity::class.java)
            action = StripePaymentSessionActivity::class.java.name
            // NEW_TASK lets the intent start from an application Context, as startAuthentication
            // does; EXCLUDE_FROM_RECENTS keeps the screen out of the recent-apps list.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }
    }
}
