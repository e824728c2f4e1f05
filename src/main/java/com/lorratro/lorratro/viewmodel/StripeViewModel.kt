/*
 * Runs a checkout screen on top of a Stripe payment session and Google Pay. As the session's
 * listener it takes shipping, card and payment updates, saves them through ShippingRepository, and
 * publishes account data, labels and status to LiveData for the UI. setupGooglePay must run first:
 * it stores the auth token, registers this model as listener, creates googlePayLiveData and the
 * payments client, and subscribes to customer-session events on the EventBus. requestGooglePayment
 * and handleGooglePayResult depend on the client and JSON factory that setup stored in googlePay,
 * and confirmPayment depends on the stored token. The Rx subscriptions gathered along the way are
 * disposed in onCleared.
 */
package com.lorratro.lorratro.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.common.ui.Event2
import app.core.EventBus
import app.payment.GooglePayState
import app.payment.PaymentMethodCallback
import app.payment.PaymentSessionManager
import app.payment.PaymentTaskListener
import app.payment.SubscriptionStatus
import app.viewmodel.CustomerSessionCreatedConsumer
import app.viewmodel.UserViewModelBase
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.common.stripe.CustomerSessionCreatedEvent
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.ShippingRepository
import com.stripe.android.CustomerSession
import com.stripe.android.GooglePayJsonFactory
import com.stripe.android.PaymentSessionData
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

class StripeViewModel(
    val stripe: PaymentSessionManager,
    val googlePay: GooglePayState,
    appRepository: AppRepository,
    val shippingRepository: ShippingRepository
) : UserViewModelBase(appRepository), PaymentSessionManager.PaymentSessionListener {
    /**
     * Only setGooglePayReady sets this, to true, once a readiness answer arrives; nothing in this
     * class resets it.
     */
    var paymentSessionReady = false
    /**
     * Null until setupGooglePay creates it, so Google Pay selections before setup post nothing.
     * Each setup call makes a new instance, so observers must attach after setup.
     */
    var googlePayLiveData: MutableLiveData<Boolean>? = null

    /**
     * Copied from the current user in setupGooglePay; while it is null, confirmPayment sends no
     * subscribe request.
     */
    var authToken: String? = null
    /**
     * True while confirmPayment is held back by missing product data, false once a call gets past
     * that check.
     */
    var waitingForPlanData = false

    val userAccountLiveData = MutableLiveData<UserAccountTable>()
    val paymentMethodLabel = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val paymentStatusLiveData = MutableLiveData<SubscriptionStatus>()

    /** The pricing the checkout shows comes from the shipping repository (prices by country). */
    val pricingRepository get() = shippingRepository

    /**
     * Sent as membership_plan in every subscribe request, with subscriptionDuration as duration.
     */
    val membershipPlan = "complete"
    val subscriptionDuration = "monthly"
    /**
     * Gains one EventBus subscription per setupGooglePay call; all are disposed in onCleared.
     */
    var subscriptions = ArrayList<Disposable>()
    /**
     * True after a card is saved, false when Google Pay is chosen.
     */
    val creditCardSelectedLiveData = MutableLiveData<Boolean>()
    val shippingSubmitLiveData = MutableLiveData<Event2<Boolean>>()
    /**
     * Set to true when a Google Pay result is handled; this class never sets it back to false.
     */
    val processingLiveData = MutableLiveData<Boolean>()

    /**
     * Runs three independent checks, so one update can touch shipping, card and Google Pay state
     * together. It uses postValue throughout, so it may be called off the main thread.
     */
    override fun onSessionDataChanged(data: PaymentSessionData) {
        Timber.d("===> onPaymentSessionUpdated")

        EventTracker.instance.trackEvent("updated shipping address", null)

        val shippingAddress = data.shippingInformation
        if (shippingAddress != null) {
            EventTracker.instance.trackEvent("added shipping address", null)
            EventTracker.instance.trackAdjustEvent("o6tkn4")
            Timber.d("===> shippingAddress: $shippingAddress")
            shippingRepository.updateShippingAddress(shippingAddress) { result ->
                userAccountLiveData.postValue(result)
            }
        }

        val paymentMethod = data.paymentMethod
        if (paymentMethod != null) {
            val cardInfo = paymentMethod.card
            if (cardInfo != null) {
                Timber.d("===> cardInfo: $cardInfo")
                // The card is stored as Gson JSON; the label and selection flag are posted only
                // after the repository reports back.
                shippingRepository.updateCardInfo(
                    Gson().toJson(cardInfo).toString()
                ) { result ->
                    EventTracker.instance.trackEvent("updated payment details", null)
                    EventTracker.instance.trackEvent("added credit card", null)
                    EventTracker.instance.trackAdjustEvent("gjvh4k")
                    // For a brand printing as "visa" and last4 "4242", the label reads "Visa
                    // 4242"; capitalize changes only the first letter.
                    paymentMethodLabel.postValue("${cardInfo.brand.toString().capitalize()} ${cardInfo.last4}")
                    creditCardSelectedLiveData.postValue(true)
                }
            }
        }

        // Records the same tracking events as a saved card, but marks the selection as not a
        // credit card.
        if (data.useGooglePay) {
            EventTracker.instance.trackEvent("updated payment details", null)
            EventTracker.instance.trackEvent("added credit card", null)
            EventTracker.instance.trackAdjustEvent("gjvh4k")
            googlePayLiveData?.postValue(true)
            paymentMethodLabel.postValue("Google Pay")
            creditCardSelectedLiveData.postValue(false)
        }

        Timber.i("===> isPaymentReadyToCharge: ${data.isPaymentReadyToCharge}")
    }

    /**
     * Every outcome comes through here; status 200 counts as success and is tracked as a Google
     * Pay subscription when stripe.useGooglePay is set.
     */
    override fun onPaymentError(status: SubscriptionStatus) {
        EventTracker.instance.trackEvent(status.message, null)

        if (status.status == 200 && stripe.useGooglePay) {
            EventTracker.instance.trackEvent("subscribed with google pay", null)
        }

        if (status.status == 200) {
            Timber.d("===> subscription successful")
        }

        // Uses setValue, so this must be called on the main thread.
        paymentStatusLiveData.value = status
    }


    /**
     * Call before any other Google Pay or subscribe step; the EventBus subscription is made even
     * when the fragment has no context.
     */
    fun setupGooglePay(fragment: Fragment) {
        val user = getCurrentUser()
        authToken = user?.token
        stripe.paymentSessionListener = this
        googlePayLiveData = MutableLiveData<Boolean>()

        // Google Pay is only set up while the fragment is attached to a context
        if (fragment.context != null) {
            val activity = fragment.requireActivity()
            Timber.i("===> Wallet for ENVIRONMENT_PRODUCTION")
            val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()

            // The client is kept in googlePay so that requestGooglePayment can reuse it later.
            val localPaymentsClient = Wallet.getPaymentsClient(activity, walletOptions)
            googlePay.paymentsClient = localPaymentsClient
            googlePay.googlePayJsonFactory = GooglePayJsonFactory(activity, false)

            // Check whether Google Pay is available
            val isReadyToPayJson = googlePay.googlePayJsonFactory!!.createIsReadyToPayRequest()
            val request: IsReadyToPayRequest = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
            val task = localPaymentsClient.isReadyToPay(request)
            task.addOnCompleteListener(PaymentTaskListener(googlePay))
        }

        // Keeps only CustomerSessionCreatedEvent items, passes them through unchanged and delivers
        // them on the main thread to a consumer holding this model.
        val task = EventBus.subject
                .filter(CustomerSessionCreatedFilter.instance)
                .map(IdentityMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CustomerSessionCreatedConsumer(this))
        subscriptions.add(task)
    }

    /**
     * Any exception from CustomerSession.getInstance is logged and reported as false, so true
     * means an instance was obtained.
     */
    fun isCustomerSessionCreated(): Boolean {
        var result = false
        try {
            val session = CustomerSession.getInstance()
            result = session != null
        } catch (e: Exception) {
            Timber.e(e)
        }
        Timber.d("===> isCustomerSessionCreated: $result")
        return result
    }

    /**
     * Builds a Google Pay payment data request with [GooglePayJsonFactory] and
     * starts it on the payments client for the given request code.
     */
    fun requestGooglePayment(activity: Activity, requestCode: Int) {
        // The payment sheet accepts only shipping addresses in the countries this repository
        // lists.
        val localShippingCountryCodes = shippingRepository.getShippableCountryCodes()
        // Both values are set only by setupGooglePay with an attached fragment; otherwise these !!
        // throw NullPointerException.
        val localPaymentsClient = googlePay.paymentsClient!!
        val googlePayJsonFactory = googlePay.googlePayJsonFactory!!

        val transactionInfo = GooglePayJsonFactory.TransactionInfo(
            currencyCode = "USD",
            totalPriceStatus = GooglePayJsonFactory.TransactionInfo.TotalPriceStatus.Final,
            countryCode = "US",
            totalPrice = 10000
        )
        val merchantInfo = GooglePayJsonFactory.MerchantInfo(merchantName = "Sample Merchant")
        val shippingAddressParameters = GooglePayJsonFactory.ShippingAddressParameters(
            isRequired = true,
            allowedCountryCodes = localShippingCountryCodes.toSet(),
            phoneNumberRequired = true
        )

        val billingAddressParameters = GooglePayJsonFactory.BillingAddressParameters(
            isRequired = true,
            format = GooglePayJsonFactory.BillingAddressParameters.Format.Full,
            isPhoneNumberRequired = true
        )

        val paymentDataRequestJson =
            googlePayJsonFactory.createPaymentDataRequest(
                transactionInfo = transactionInfo,
                billingAddressParameters = billingAddressParameters,
                shippingAddressParameters = shippingAddressParameters,
                merchantInfo = merchantInfo
            )
        val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())

        // The result comes back to the activity under requestCode, and that Intent is what
        // handleGooglePayResult reads.
        AutoResolveHelper.resolveTask(localPaymentsClient.loadPaymentData(request), activity, requestCode)
    }


    /**
     * The session is cleared first, then every collected Rx subscription is disposed so the
     * consumer stops holding this model.
     */
    override fun onCleared() {
        stripe.clear()
        super.onCleared()
        for (task in subscriptions) {
            task.dispose()
        }
    }


    /**
     * Request code 200 marks payment-method selection, as 100 marks the shipping flow; nothing
     * starts when intentFactory is null.
     */
    fun presentPaymentMethodSelection() {
        FirebaseCrashlytics.getInstance().log("===> stripe => presentPaymentMethodSelection")
        stripe.intentFactory?.let {
            val config = stripe.createPaymentSessionConfig()
            it.appContext.startActivity(it.createSessionIntent(200, config))
        }
    }

    /** 3-D Secure for a shop payment that asks for it; the callback gets what the authentication hands back. */
    fun authenticatePayment(clientSecret: String, onAuthenticated: (String) -> Unit) =
        stripe.startAuthentication(clientSecret, onAuthenticated)

    fun presentShippingFlow() {
        FirebaseCrashlytics.getInstance().log("===> stripe => presentShippingFlow")
        stripe.intentFactory?.let {
            val config = stripe.createPaymentSessionConfig()
            it.appContext.startActivity(it.createSessionIntent(100, config))
        }
    }

    /**
     * A null answer leaves shouldShowGooglePay null but sets useGooglePay to false; any answer
     * marks the session ready.
     */
    fun setGooglePayReady(googlePayReady: Boolean?) {
        stripe.shouldShowGooglePay = googlePayReady
        stripe.useGooglePay = googlePayReady ?: false
        paymentSessionReady = true
    }


    /**
     * Missing shippingAddress or countryCode keys make JSONObject.get throw JSONException;
     * processingLiveData turns true even when the Intent holds no payment data.
     */
    @Throws(JSONException::class)
    fun handleGooglePayResult(data: Intent) {
        val paymentData = PaymentData.getFromIntent(data)
        processingLiveData.value = true
        if (paymentData != null) {
            val json = JSONObject(paymentData.toJson())
            Timber.d("===> google payment data received")

            val shippingAddress = json.get("shippingAddress") as JSONObject
            val shipToCountry = shippingAddress.get("countryCode")
            // The country code is looked up with equals, so a "CA" address fails here unless "CA"
            // is in the shippable list.
            val isSupportedCountry = stripe.shippingRepository.getShippableCountryCodes().contains(shipToCountry)

            if (!isSupportedCountry) {
                // A failure with status 400 is reported through the session manager and no payment
                // method is created.
                stripe.notifyFailure(400, "Sorry, we don't ship to this country yet.", "OK")
                EventTracker.instance.trackEvent("failed to subscribe", mapOf(
                    "error" to "address outside of the US"
                ))

            } else {


                @Suppress("DEPRECATION")
                val params = PaymentMethodCreateParams.createFromGooglePay(json)

                // The full Google Pay JSON goes to the callback with the session manager, so later
                // steps still have the address data.
                stripe.stripe.createPaymentMethod(params, null, null, PaymentMethodCallback(stripe, json))


            }
        }
    }

    /**
     * Runs in viewModelScope; without product data it only sets waitingForPlanData, so the caller
     * must call again once products load.
     */
    fun confirmPayment(deviceId: String) {
        viewModelScope.launch {
            if (!appRepository.isProductsAvailable()) {
                waitingForPlanData = true
                Timber.d("===> waiting for plan data")
                return@launch
            }

            waitingForPlanData = false
            Timber.d("===> confirmPayment for $deviceId")
            // The request carries the token, fixed plan and duration, and the given device id.
            authToken?.let { token ->
                stripe.subscribe(HashMap<String, String>().apply {
                    this["auth_token"] = token
                    this["membership_plan"] = membershipPlan
                    this["duration"] = subscriptionDuration
                    this["device_id"] = deviceId
                })
            }
        }
    }

    /**
     * Only card payment methods are handled. The shipping address is read from the Google Pay JSON
     * after the card is saved, and shippingSubmitLiveData fires even when no account comes back.
     */
    override fun onPaymentMethodCreated(data: JSONObject, paymentMethod: PaymentMethod) {

        val cardInfo = paymentMethod.card
        if (cardInfo != null) {
            shippingRepository.updateCardInfo(
                Gson().toJson(cardInfo).toString()
            ) { result ->
                viewModelScope.launch {
                    val account = shippingRepository.updateShippingAddressFromGpay(data)
                    if (account != null) {
                        userAccountLiveData.value = account
                    }
                    shippingSubmitLiveData.value = Event2(true)
                }
            }
        }
    }

    /**
     * Lets only customer-session-created events through the EventBus chain in setupGooglePay; one
     * shared instance is reused.
     */
    class CustomerSessionCreatedFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = (it is CustomerSessionCreatedEvent)

        companion object {
            val instance = CustomerSessionCreatedFilter()
        }
    }

    /**
     * Returns each item unchanged; used only to fill the map step of that chain.
     */
    class IdentityMapper : Function<Any, Any> {
        override fun apply(it: Any) = it

        companion object {
            val instance = IdentityMapper()
        }
    }
}
