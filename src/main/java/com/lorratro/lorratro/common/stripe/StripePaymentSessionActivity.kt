/*
 * Runs a Stripe PaymentSession flow behind a loader, with the flow picked by the STRIPE_FLOW_KEY
 * intent extra. onCreate builds the session from the required PAYMENT_SESSION_CONFIG extra and
 * binds a listener to this activity. It then starts shipping entry, payment method selection or a
 * payment's next action. onActivityResult closes on any non-OK result, hands payment method data
 * to the session and passes next-action results to Stripe. UxCam recording runs between onStart
 * and onStop.
 */
package com.lorratro.lorratro.common.stripe

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.common.ui.startUxCamSession
import app.common.ui.stopUxCamSession
import app.core.LogBuffer
import app.payment.PaymentAuthCallback
import app.payment.StripePaymentSessionListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorratro.lorratro.R
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.Stripe
import com.stripe.android.view.PaymentMethodsActivityStarter
import org.koin.android.ext.android.inject
import timber.log.Timber

class StripePaymentSessionActivity : AppCompatActivity() {
    /**
     * Created in onCreate, so it stays null until then and is only used through safe calls.
     */
    private var paymentSession: PaymentSession? = null
    private var paymentSessionConfig: PaymentSessionConfig? = null
    /**
     * Becomes true once a payment method result carrying data arrives; nothing here sets it back
     * to false.
     */
    var paymentMethodResultReceived: Boolean = false
    private val stripeLazy: Lazy<Stripe> = inject()
    /**
     * onActivityResult closes the screen early only when a returned payment method id equals this
     * value exactly.
     */
    var expectedPaymentMethodId = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK closes this screen
        if (resultCode != RESULT_OK) {
            // A cancelled or failed result ends the activity before the request code is checked,
            // so the session never receives it.
            finish()
            return
        }

        // Payment Api calls and intents
        when (requestCode) {
            // Payment session results
            PaymentMethodsActivityStarter.REQUEST_CODE, UPDATE_PAYMENT_METHOD_DETAILS -> {
                data?.let {
                    paymentMethodResultReceived = true;

                    // Payment method updated or fetched
                    val result =
                        data.getParcelableExtra<PaymentMethodsActivityStarter.Result>("extra_activity_result")
                    val p = result?.paymentMethod
                    val id = p?.id
                    // A null result, payment method or id fails this check, and the screen stays
                    // open.
                    val allDataPresent = id != null && id.contentEquals(expectedPaymentMethodId)
                    if (allDataPresent) {
                        // finish only schedules closing, so the session still gets the data on the
                        // next line.
                        finish()
                    }
                    paymentSession?.handlePaymentData(requestCode, resultCode, data)
                }
            }

            // Result of the next action for a payment
            STRIPE_PAYMENT_ACTION -> {
                // The callback lambda is empty, and the activity closes whether or not
                // authentication succeeded.
                stripeLazy.value.onPaymentResult(requestCode, data, PaymentAuthCallback(data) {})
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stripe_session)
        findViewById<AppCompatImageView>(R.id.loaderImage).visibility = View.VISIBLE

        LogBuffer.addLog("StripePaymentSessionActivity")

        // Stores the recent screen log as JSON so crash reports show how the user reached this
        // screen.
        FirebaseCrashlytics.getInstance().setCustomKey(
            "backstack",
            Gson().toJson(LogBuffer.buffer)
        )
        paymentSessionConfig = intent.getParcelableExtra(PAYMENT_SESSION_CONFIG)
        // The !! crashes the activity if the config extra is missing, so callers must always
        // supply it.
        val session = PaymentSession(this, paymentSessionConfig!!)
        paymentSession = session
        session.init(StripePaymentSessionListener(this))
        // A missing flow extra reads as 0, which matches no branch and leaves only the loader
        // showing.
        when (intent.getIntExtra(STRIPE_FLOW_KEY, 0)) {
            SHIPPING_FLOW_CODE -> {
                paymentSession?.presentShippingFlow()
            }

            PRESENT_SESSION -> {
                paymentSession?.presentPaymentMethodSelection()
            }

            STRIPE_ACTION_FLOW -> {
                stripeLazy.value.handleNextActionForPayment(
                    this@StripePaymentSessionActivity,
                    intent.getStringExtra(SECRET_KEY) ?: ""
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            startUxCamSession()
        } catch (e: Exception) {
            Timber.e(e, "Uxcamsession init failed! Source: ${"StripePaymentSessionActivity"} >>> $this ")
        }
    }

    override fun onStop() {
        stopUxCamSession()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * These request codes need to differ from each other and from
         * PaymentMethodsActivityStarter.REQUEST_CODE, so that onActivityResult routes each result
         * correctly.
         */
        const val UPDATE_PAYMENT_METHOD_DETAILS = 6002
        const val STRIPE_PAYMENT_ACTION = 50000
        const val STRIPE_FLOW_KEY = "STRIPE_FLOW_KEY"
        /**
         * Values for STRIPE_FLOW_KEY that select the branch onCreate starts.
         */
        const val SHIPPING_FLOW_CODE = 100
        const val PRESENT_SESSION = 200
        const val STRIPE_ACTION_FLOW = 300
        const val SECRET_KEY = "SECRET_KEY"
        const val PAYMENT_SESSION_CONFIG = "PAYMENT_SESSION_CONFIG"
    }
}
