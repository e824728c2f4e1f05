// Stand-in for Stripe's PaymentSession (stripe-android 16.10.2; this class shadows the library's). The real one keeps
// the customer's cards and shipping details on Stripe's servers, which cannot be reached here. This one asks the
// person on this device, through the card form (view.PaymentMethodsActivity) and the shipping form
// (view.PaymentFlowActivity), both stand-ins as well, and hands back what was entered. It charges nothing.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // Stripe's model constructors are internal to the library

package com.stripe.android

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import com.stripe.android.model.ShippingInformation
import com.stripe.android.view.PaymentFlowActivity
import com.stripe.android.view.PaymentFlowActivityStarter
import com.stripe.android.view.PaymentMethodsActivity
import com.stripe.android.view.PaymentMethodsActivityStarter

class PaymentSession(private val activity: ComponentActivity, private val config: PaymentSessionConfig) {

    interface PaymentSessionListener {
        fun onCommunicatingStateChanged(isCommunicating: Boolean)
        fun onError(errorCode: Int, errorMessage: String)
        fun onPaymentSessionDataChanged(data: PaymentSessionData)
    }

    private var listener: PaymentSessionListener? = null
    private var data = PaymentSessionData(config)

    fun init(listener: PaymentSessionListener) {
        this.listener = listener
        config.prepopulatedShippingInfo?.let { data = data.copy(shippingInformation = it) }
    }

    /** The card form; its result comes back through the activity's onActivityResult to [handlePaymentData]. */
    fun presentPaymentMethodSelection(selectedPaymentMethodId: String? = null) {
        activity.startActivityForResult(Intent(activity, PaymentMethodsActivity::class.java), PaymentMethodsActivityStarter.REQUEST_CODE)
    }

    /** The shipping form, filled with the address the app knows. */
    fun presentShippingFlow() {
        val intent = Intent(activity, PaymentFlowActivity::class.java)
            .putExtra(PaymentFlowActivity.EXTRA_SHIPPING_INFORMATION, data.shippingInformation)
        activity.startActivityForResult(intent, PaymentFlowActivityStarter.REQUEST_CODE)
    }

    /** Takes a form's answer into the session's data and tells the listener; false for any other result. */
    fun handlePaymentData(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        if (resultCode != Activity.RESULT_OK || intent == null) return false
        data = when (requestCode) {
            PaymentMethodsActivityStarter.REQUEST_CODE -> {
                val result = intent.getParcelableExtra<PaymentMethodsActivityStarter.Result>("extra_activity_result") ?: return false
                data.copy(paymentMethod = result.paymentMethod, useGooglePay = result.useGooglePay)
            }
            PaymentFlowActivityStarter.REQUEST_CODE -> {
                val shipping = intent.getParcelableExtra<ShippingInformation>(PaymentFlowActivity.EXTRA_SHIPPING_INFORMATION) ?: return false
                data.copy(shippingInformation = shipping)
            }
            else -> return false
        }
        listener?.onPaymentSessionDataChanged(data)
        return true
    }
}
