/*
 * Relays Stripe PaymentSession callbacks to StripePaymentSessionActivity and EventBus. Data
 * changes are posted and may close the activity, and errors are posted as a SubscriptionStatus
 * with code 500.
 */
package app.payment

import app.core.EventBus
import com.google.gson.Gson
import com.lorratro.lorratro.common.stripe.StripePaymentSessionActivity
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData
import timber.log.Timber

class StripePaymentSessionListener(val activity: StripePaymentSessionActivity) :
    PaymentSession.PaymentSessionListener {

    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {

        Timber.d("===> onPaymentSessionDataChanged ${Gson().toJson(data)}")

        // With no selected payment method, the expected id becomes an empty string.
        activity.expectedPaymentMethodId = data.paymentMethod?.id ?: ""
        EventBus.post(data)

        // The activity finishes here only if paymentMethodResultReceived was already set;
        // otherwise it stays open.
        if (activity.paymentMethodResultReceived) activity.finish()
    }

    override fun onError(
        errorCode: Int,
        errorMessage: String
    ) {
        Timber.e(Exception("Stripe onError errorCode: $errorCode errorMessage $errorMessage"))
        EventBus.post(
            SubscriptionStatus(
                500,
                errorMessage, "OK"
            )
        )

    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
        Timber.i("===> onCommunicatingStateChanged. isCommunicating: $isCommunicating")
    }

}
