/*
 * Sets up the Stripe CustomerSession when a StripeSessionEvent carries a user token. It
 * initializes the session with an ephemeral key fetcher, retrieves the current customer and stores
 * an intent factory on the session manager.
 */
package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.common.AppApplication
import com.lorratro.lorratro.common.stripe.StripeInitProvider
import com.lorratro.lorratro.common.stripe.StripeInitSubscriptionHandler
import com.lorratro.lorratro.model.StripeSessionEvent
import com.stripe.android.CustomerSession
import app.payment.EphemeralKeyFetcher
import app.payment.StripeSessionIntentFactory
import io.reactivex.functions.Consumer

class StripeInitListener(private val app: AppApplication): Consumer<StripeSessionEvent> {

    override fun accept(event: StripeSessionEvent?) {
        app.apply {
            // Without a token, nothing runs and no breadcrumb is logged; a null event throws.
            event!!.userAccountTable.token?.let {
                sessionManager.apply {
                    // initCustomerSession must run first, because getInstance below needs an
                    // initialized session.
                    CustomerSession.initCustomerSession(app,
                            EphemeralKeyFetcher(it, this, StripeInitProvider))
                    CustomerSession.getInstance().retrieveCurrentCustomer(StripeInitSubscriptionHandler(this))
                    this.intentFactory = StripeSessionIntentFactory(app)
                }

                // Adds a breadcrumb to later crash reports; no exception is recorded.
                FirebaseCrashlytics.getInstance().log("===> stripe init")
            }
        }
    }
}
