/*
 * Handles the result of retrieving the current Stripe customer. On success it stores any shipping
 * information through the manager's shippingRepository, posts a CustomerSessionCreatedEvent and
 * records success in Crashlytics. On failure it logs the error code, message and StripeError
 * fields to Crashlytics and Timber. It posts no event on failure, so listeners hear only about
 * created sessions.
 */
package com.lorratro.lorratro.common.stripe

import app.core.EventBus
import app.payment.PaymentSessionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.android.CustomerSession
import com.stripe.android.StripeError
import com.stripe.android.model.Customer
import timber.log.Timber

class StripeInitSubscriptionHandler(private val subscriptionHandler: PaymentSessionManager): CustomerSession.CustomerRetrievalListener {

    override fun onCustomerRetrieved(customer: Customer) {
        val shippingAddress = customer.shippingInformation

        // A customer without shipping information skips the repository update but still gets the
        // event.
        if(shippingAddress != null)
            this.subscriptionHandler.shippingRepository.updateShippingAddress(shippingAddress, ShippingUpdatedLogger)

        EventBus.post(
                CustomerSessionCreatedEvent(
                        true,
                        customer
                )
        )
        FirebaseCrashlytics.getInstance().log("===> stripe retrieveCurrentCustomer: success")
        FirebaseCrashlytics.getInstance().setCustomKey("retrieveCurrentCustomer", "success")
    }

    override fun onError(errorCode: Int, errorMessage: String, stripeError: StripeError?) {

        FirebaseCrashlytics.getInstance().log("===> stripe retrieveCurrentCustomer: failed: code: ${errorCode} message: $errorMessage, stripeError:  ${stripeError?.code ?: ""} ${stripeError?.message ?: ""}  ${stripeError?.type ?: ""}")
        // The same key is written on success and on failure, so Crashlytics keeps only the latest
        // outcome.
        FirebaseCrashlytics.getInstance().setCustomKey("retrieveCurrentCustomer", "failed: code: ${errorCode} message: $errorMessage, stripeError:  ${stripeError?.code ?: ""} ${stripeError?.message ?: ""}  ${stripeError?.type ?: ""}")

        Timber.e(Exception("Stripe customer session retrieve error : code: ${errorCode} message: $errorMessage, stripeError:  ${stripeError?.code ?: ""} ${stripeError?.message ?: ""}  ${stripeError?.type ?: ""}"))

    }

}
