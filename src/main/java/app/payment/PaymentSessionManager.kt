/*
 * Drives the Stripe payment flow. On construction it subscribes to the shared event bus and routes
 * session data, subscription errors, payment-intent results and Marker events to listener classes,
 * which write back into this object's public state. The selected payment method lands in
 * paymentMethod. subscribe() then posts the caller's parameters plus that method's id to the
 * backend, and turns each outcome into a SubscriptionStatus via notifyFailure. When the backend
 * asks for extra authentication, startAuthentication() stores a callback and launches the session
 * activity, and PaymentIntentResultListener later calls that callback once. The UI hears all of
 * this through paymentSessionListener.
 */
package app.payment

import app.core.EventBus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.common.stripe.HandleSubscriptionResponseCallback
import com.lorratro.lorratro.common.stripe.ShippingInformationValidator
import com.lorratro.lorratro.common.stripe.ShippingMethodsFactory
import com.lorratro.lorratro.common.stripe.SubscribeResponse
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.PaymentSessionData
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.view.BillingAddressFields
import com.stripe.android.view.ShippingInfoWidget
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import org.json.JSONObject

class PaymentSessionManager(val shippingRepository: ShippingRepository, val retrofitServiceProvider: RetrofitServiceProvider, val stripe: Stripe  ) {

    /**
     * Receives session changes, errors and created methods; while it is null, those events are
     * dropped.
     */
    var paymentSessionListener: PaymentSessionListener? = null
    /**
     * Set by the session-data listener and by PaymentMethodCallback; subscribe() sends nothing
     * while it is null.
     */
    var paymentMethod: PaymentMethod? = null
    var useGooglePay = false
    /**
     * While this is null, startAuthentication stores its callback but launches nothing.
     */
    var intentFactory: StripeSessionIntentFactory? = null
    /**
     * PaymentIntentResultListener invokes this with the payment intent id on a non-failing result,
     * then clears it.
     */
    var secretCallback: ((String) -> Unit)? = null
    var shouldShowGooglePay: Boolean? = null
    /**
     * Holds the last parameters given to subscribe(); notifyFailure resets it to null after every
     * outcome, success included.
     */
    var subscribeRequestParams: HashMap<String, String>? = null
    var subscriptions = ArrayList<Disposable>()


    /**
     * Delivery moves to the Android main thread before each listener runs, so the listener
     * callbacks reach the UI on that thread.
     */
    init {
        // Each subscription picks one event type off the bus and hands it to its listener.
        subscriptions.add(
            EventBus.subject
                .filter(PaymentSessionDataFilter.instance)
                .map(PaymentSessionDataMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PaymentSessionDataListener(this))
        )

        subscriptions.add(
            EventBus.subject
                .filter(PaymentErrorFilter.instance)
                .map(PaymentErrorMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PaymentErrorListener(this))
        )

        subscriptions.add(EventBus.subject
            .filter(PaymentIntentResultFilter.instance)
            .map(PaymentIntentResultMapper.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PaymentIntentResultListener(this)))

        subscriptions.add(EventBus.subject
            .filter(ReadyEventFilter.instance)
            .map(ReadyEventMapper.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SessionLogoutListener(this)))
    }



    /**
     * Builds the Stripe session setup from stored shipping data. Shipping info and a shipping
     * method are required, Line2 is optional, and only card types are offered. Saved methods can't
     * be deleted, and billing asks only for the postal code.
     */
    fun createPaymentSessionConfig(): PaymentSessionConfig {
        val shippingInformation =
            shippingRepository.getShippingInformation()
        Timber.d("===> shipping info $shippingInformation ")
        // The same country list feeds both the allowed-country set and the shipping validator, so
        // the two stay in step.
        val allSupportedCountryCodes = shippingRepository.getShippableCountryCodes()
        val showGooglePay: Boolean = shouldShowGooglePay ?: false

        return PaymentSessionConfig.Builder()
            .setOptionalShippingInfoFields(ShippingInfoWidget.CustomizableShippingField.Line2)
            .setPrepopulatedShippingInfo(shippingInformation)
            .setShippingInfoRequired(true)
            .setShouldShowGooglePay(showGooglePay)
            .setCanDeletePaymentMethods(false)
            .setShippingMethodsRequired(true)
            .setPaymentMethodTypes(PaymentMethodTypes.cardPaymentTypes)
            .setAllowedShippingCountryCodes(HashSet(
                allSupportedCountryCodes
            ))
            .setShippingInformationValidator(
                ShippingInformationValidator(
                    allSupportedCountryCodes))
            .setShippingMethodsFactory(ShippingMethodsFactory())
            .setBillingAddressFields(BillingAddressFields.PostalCode)
            .build()
    }

    /**
     * Stores the success callback before launching, so PaymentIntentResultListener can call it
     * once Stripe reports the intent result.
     */
    fun startAuthentication(clientSecret: String, handleSuccess: (String) -> Unit) {
        secretCallback = handleSuccess

        intentFactory?.apply {
            val sessionConfig = createPaymentSessionConfig()
            this.createSessionIntent(300, sessionConfig)
                .apply {
                    putExtra("SECRET_KEY", clientSecret)
                    appContext.startActivity(this)
                }

        }
    }

    /**
     * Records the params, adds the selected method's id and posts them. With no payment method or
     * no Stripe API, nothing is sent and no failure is reported.
     */
    fun subscribe(requestParams: HashMap<String, String>) {
        Timber.d("===> subscribe with paymentMethod $paymentMethod")
        subscribeRequestParams = requestParams
        paymentMethod?.apply {
            // Writes into the caller's own map, so the caller sees the added id afterwards.
            requestParams["paymentMethodId"] = id!!
            Timber.d("===> stripe/subscribe request body: ${Gson().toJson(requestParams)}")
            retrofitServiceProvider.getStripeApi()?.let { stripeApi ->
                stripeApi.subscribe(requestParams)?.enqueue(object: Callback<SubscribeResponse>{
                    override fun onFailure(call: Call<SubscribeResponse>, t: Throwable) {
                        Timber.e("===> stripe/subscribe failed: ${Gson().toJson(t.message)}")
                        FirebaseCrashlytics.getInstance().log("===> stripe/subscribe failed: ${Gson().toJson(t.message)}")
                        notifyFailure(400, "Yikes, there was an error, please try again later.", "OK")
                    }

                    override fun onResponse(
                        call: Call<SubscribeResponse>,
                        response: Response<SubscribeResponse>
                    ) {
                        Timber.d("===> stripe/subscribe response: ${response.body()}}")

                        if (response.isSuccessful) {
                            // A successful HTTP reply with an empty body reports nothing to the
                            // listener.
                            response.body()?.let { subscribeResponse ->
                                if (subscribeResponse.success) {
                                    // Authentication runs only when the backend both asks for
                                    // action and returns a non-empty client secret; otherwise the
                                    // success is reported with code 200.
                                    if (!subscribeResponse.clientSecret.isNullOrEmpty() && subscribeResponse.requiresAction) {
                                        FirebaseCrashlytics.getInstance().log("===> Stripe => present3dAuthenticationFlow")
                                        startAuthentication(
                                            subscribeResponse.clientSecret!!,
                                            HandleSubscriptionResponseCallback(this@PaymentSessionManager)
                                        )
                                    } else if (subscribeResponse.success) {
                                        notifyFailure(200,
                                            "SUCCESS",
                                            "OK")
                                    }
                                } else {
                                    Timber.e("===> stripe/subscribe failed response: $subscribeResponse")
                                    FirebaseCrashlytics.getInstance().log("===> stripe/subscribe failed with : $subscribeResponse")
                                    val errorMsg = subscribeResponse.error_message
                                        ?: "There is an error, please contact support, and we'll help resolve this as soon as possible."
                                    var errorCode = 400
                                    var actionLabel = "OK"

                                    // For example, action "add_card" turns the result into code
                                    // 402 with the label "Add a different card"; unknown actions
                                    // keep 400 and "OK".
                                    when (subscribeResponse.action) {
                                        "open_chat" -> {
                                            errorCode = 401; actionLabel = "Chat"
                                        }
                                        "add_card" -> {
                                            errorCode = 402; actionLabel = "Add a different card"
                                        }
                                    }
                                    notifyFailure(errorCode,
                                        errorMsg,
                                        actionLabel)
                                }
                            }
                        } else {
                            Timber.e("===> stripe/subscribe failed with error: ${response.raw().message}")
                            notifyFailure(404, "Yikes, there was an error, please try again later.", "OK")
                        }
                    }
                })
            }
        }
    }

    /**
     * Serves both failures and success (code 200): it clears the stored request params and wraps
     * the three values in a SubscriptionStatus for the listener, if one is set.
     */
    fun notifyFailure(errorCode: Int, errorMessage: String, actionLabel: String) {
        subscribeRequestParams = null
        paymentSessionListener?.onPaymentError(SubscriptionStatus(errorCode, errorMessage, actionLabel))
    }

    /** Drops the listener of a view model that is gone. */
    fun clear() {
        paymentSessionListener = null
    }

    /**
     * Implemented on the UI side; called from the bus listeners, PaymentMethodCallback and
     * notifyFailure.
     */
    interface PaymentSessionListener {
        fun onSessionDataChanged(data: PaymentSessionData)
        fun onPaymentError(error: SubscriptionStatus)
        fun onPaymentMethodCreated(json: JSONObject, paymentMethod: PaymentMethod)
    }

}
