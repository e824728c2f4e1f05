/*
 * Runs the subscription checkout screen. It shows localized trial prices, lets the user choose a
 * payment method and a shipping address, and starts a paid subscription. Most behavior is set up
 * in onCreate as LiveData observers on four Koin view models, so the screen reacts to account,
 * payment, plan and product updates as they arrive. A purchase runs from startSubscription through
 * confirmPayment to paymentStatusLiveData, then to subscriptionStatusResponse, which navigates
 * onward once the user is subscribed. Click handling lives in separate listener classes that call
 * back into the public methods and action classes here.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.AutoSizeableTextView
import androidx.navigation.findNavController
import cn.pedant.SweetAlert.SweetAlertDialog
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.AppApplication
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.common.SessionManager
import app.core.EventBus
import app.core.ImageCache
import app.core.LoadingDialog
import app.listeners.identifyIntercomUser
import com.lorratro.lorratro.model.db.table.UserAccountTable
import app.listeners.showToast
import app.common.ui.DialogConfirmListener
import app.common.ui.DialogHelper
import app.ui.listeners.*
import com.lorratro.lorratro.viewmodel.CheckoutViewModel
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel
import com.lorratro.lorratro.viewmodel.StripeViewModel
import com.lorratro.lorratro.viewmodel.updateUser
import com.lorratro.lorratro.viewmodel.updateUserSubscriptionStatus
import app.viewmodel.UpsellProductViewModel
import androidx.lifecycle.viewModelScope
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Observers registered in onCreate use the fragment as owner but touch requireView(); LiveData
 * delivers only while the owner is at least started, which is after onViewCreated has run.
 */
class CheckoutFragment : BackstackLoggingFragment() {

    private val checkoutViewModel: CheckoutViewModel by viewModel()

    /**
     * Public because the nested action classes and outside listeners read it through the fragment.
     */
    val stripeViewModel: StripeViewModel by viewModel()

    private val productViewModel: LorraTroProductViewModel by viewModel()

    private val productDetailViewModel: UpsellProductViewModel by viewModel()

    /**
     * Set by the first non-null userAccountLiveData emission; reading it earlier throws
     * UninitializedPropertyAccessException, which the subscription-status observer and the 401
     * dialog rely on not happening.
     */
    lateinit var user: UserAccountTable

    /**
     * Reassigned on every onViewCreated, so each recreated view gets its own bus subscription.
     */
    var subscriptionDisposable: Disposable? = null

    /**
     * Back-press callback despite its name; it is enabled only while the checkout menu is open.
     */
    private var alertDialog: OnBackPressedCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered disabled with this fragment as owner, so back navigates normally until
        // toggleCheckoutMenu opens the menu, and the callback goes away with the fragment.
        alertDialog = requireActivity().onBackPressedDispatcher.addCallback(
            this,
            enabled = false
        ) { toggleCheckoutMenu() }

        // Called once per fragment instance, before any view exists, with the fragment passed in.
        stripeViewModel.setupGooglePay(this)

        // Null accounts are ignored here. A non-null one becomes user, refreshes prices and the
        // shipping label, then refreshes questionnaire and plan data.
        checkoutViewModel.userAccountLiveData.observe(this) {
            Timber.d("===> checkoutViewModel.getUserAccount")
            it?.also {
                user = it

                updatePricing()

                // Both null and empty shipping information count as no address: accent-colored
                // prompt versus gray confirmation.
                if (user.shippingInformation.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.addShippingAddressTextView).text = getString(R.string.add_address)
                    requireView().findViewById<TextView>(R.id.addShippingAddressTextView).setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.addShippingAddressTextView).text =
                        getString(R.string.added_address)
                    requireView().findViewById<TextView>(R.id.addShippingAddressTextView).setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.lightGray)
                    )
                }

                // update questionnaire record
                productViewModel.repository.getQuestionnaireTable().value?.also {
                    productViewModel.questionnaire = it
                }
                // The server reply comes back through planDataResponse, observed further down.
                productViewModel.getPlanDataFromServerDeleting()
            }
        }

        // A null account from the payment view model sends the user to MainActivity and finishes
        // this activity.
        stripeViewModel.userAccountLiveData.observe(this) {
            Timber.d("===> stripeViewModel.getUserAccount")
            it?.also {
                updatePricing()
            } ?: run {
                activity?.startActivity(Intent(context, MainActivity::class.java))
                activity?.finish()
            }
        }

        // observable to addCard option text
        stripeViewModel.paymentMethodLabel.observe(this) {
            it?.also {
                setAddCardText(it)
            }
        }

        // observable to show shipping layout
        stripeViewModel.creditCardSelectedLiveData.observe(this) {
            // Null is treated as false, hiding the shipping layout.
            setShippingAddressVisible(it == true)
        }

        stripeViewModel.loadingLiveData.observe(this) {
            // Any value other than false, null included, hides the card loader and shows the
            // payment label.
            if (it != false) {
                requireView().findViewById<View>(R.id.cardLoader).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.addCardTextView).visibility = View.VISIBLE
            }
        }

        // observable to creation of user subscription
        stripeViewModel.paymentStatusLiveData.observe(this) { subscriptionStatus ->
            subscriptionStatus ?: return@observe
            when (subscriptionStatus.status) {
                // On success the loading dialog stays open; the subscription-status observer
                // dismisses it after the user update.
                200 -> {
                    // update user subscription
                    Adjust.trackEvent(AdjustEvent("hc1ud5"))
                    Timber.d("===> user to be update: ${Gson().toJson(user)}")

                    // Runs on the IO dispatcher in the view model's scope, so the write is not
                    // tied to this view.
                    checkoutViewModel.viewModelScope.launch(Dispatchers.IO) { checkoutViewModel.updateUser(user) }
                }
                // The dialog's button opens support chat for the current user, then closes the
                // dialog.
                401 -> {
                    LoadingDialog.instance?.dismiss()
                    showAlertDialog(
                        subscriptionStatus.message, subscriptionStatus.action
                    ) {
                        Timber.d("===> clicked on add open chat")

                        identifyIntercomUser(user)
                        it.dismiss()
                    }
                }
                402 -> {
                    LoadingDialog.instance?.dismiss()
                    showAlertDialog(
                        subscriptionStatus.message, subscriptionStatus.action
                    ) {
                        Timber.d("===> clicked on add card")
                        // The payment picker reopens only when a customer session exists; the
                        // dialog is dismissed either way.
                        if (stripeViewModel.isCustomerSessionCreated()) {
                            stripeViewModel.presentPaymentMethodSelection()
                        }
                        it.dismiss()
                    }
                }
                // 400 and 500 are also tracked with the server message; 404 shows the same dialog
                // without tracking.
                400, 500 -> {
                    EventTracker.instance.trackEvent(
                        "failed to subscribe",
                        mapOf(
                            "error" to subscriptionStatus.message
                        )
                    )

                    LoadingDialog.instance?.dismiss()
                    showAlertDialog(subscriptionStatus.message, subscriptionStatus.action, null)
                }
                404 -> {
                    LoadingDialog.instance?.dismiss()
                    showAlertDialog(subscriptionStatus.message, subscriptionStatus.action, null)
                }
            }
        }

        // Shipping submissions are handled by CheckoutStateObserver, which holds this fragment.
        stripeViewModel.shippingSubmitLiveData.observe(
            this,
            CheckoutStateObserver(this)
        )

        // Observe dialog loading
        stripeViewModel.processingLiveData

            .observe(this) {
                // Drives the shared loading dialog; false and null both dismiss it.
                if (it == true)
                    LoadingDialog.instance?.show(requireContext())
                else
                    LoadingDialog.instance?.dismiss()
            }

        checkoutViewModel.subscriptionStatusResponse
            .observe(this) { response ->
                response ?: return@observe
                // Responses are acted on only when the locally held user is already marked
                // subscribed; otherwise nothing happens.
                if (user.subscribed) {
                    Timber.d("===> subscription status updated $response ===> ${Gson().toJson(response)}")
                    // Mutable so the Google Pay flag is added only when that method was used.
                    val properties = mutableMapOf<String, Any?>(
                        "price" to stripeViewModel.pricingRepository.getCountryBasedPrices().getLocalizedTrialTotalPrice(),
                        "plan" to response.membershipPlan,
                        "duration" to response.planDuration
                    )
                    if (stripeViewModel.stripe.useGooglePay) {
                        properties["google_pay"] = true
                    }
                    EventTracker.instance.trackEvent("subscribed", properties)

                    LoadingDialog.instance?.dismiss()
                    // The status write runs in the background while navigation happens at once,
                    // without waiting for it.
                    checkoutViewModel.viewModelScope.launch(Dispatchers.IO) { checkoutViewModel.updateUserSubscriptionStatus(response) }

                    val directions = ActionCheckoutFragmentToSellupFragment()
                    activity?.let {
                        // Navigates through the activity's nav host rather than this fragment's
                        // own controller.
                        it.findNavController(R.id.nav_host_fragment).navigate(directions)
                    }
                }
            }

        productViewModel.planDataResponse
            .observe(this) {
                it?.also {
                    // After saving, upsell products are rebuilt; if a subscription attempt was
                    // deferred until plan data arrived, it resumes here.
                    productViewModel.savePlanDataRetrievedFromServer(it) {
                        productDetailViewModel.setupProduct()
                        if (stripeViewModel.waitingForPlanData) {
                            Timber.d("===> subscription is waiting for plan data, now start subscription")
                            startSubscription()
                        }
                    }
                }
            }

        productDetailViewModel.productsLiveData
            .observe(this) {
                it?.also {
                    it.consumeWithoutValue {
                        // preload the photos of the first two selected products
                        val selectedProducts = UpsellProductViewModel.recentProducts
                        // Preloads photos of the first entry (peek) and, when there are at least
                        // two, the second (index 1); a missing URL becomes an empty string.
                        if (selectedProducts.isNotEmpty()) {
                            selectedProducts.peek().photos?.forEach { photo ->
                                ImageCache.preloadImage(AppApplication.instance(), photo.url ?: "", Size(0, 0))
                            }
                            if (selectedProducts.size > 1) {
                                selectedProducts[1].photos?.forEach { photo ->
                                    ImageCache.preloadImage(AppApplication.instance(), photo.url ?: "", Size(0, 0))
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * toggleCheckoutMenu calls requireView(), so the back callback is switched off before the view
     * goes away.
     */
    override fun onDestroyView() {
        alertDialog?.isEnabled = false
        subscriptionDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("===>*** stripeViewModel $stripeViewModel")
        // When a customer session already exists, as when the view is rebuilt, the loader is
        // hidden at once instead of waiting for loadingLiveData.
        stripeViewModel.takeIf { it.isCustomerSessionCreated() }?.also {
            requireView().findViewById<View>(R.id.cardLoader).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.addCardTextView).visibility = View.VISIBLE
        }

        // Each listener receives this fragment and calls back into its public methods and the
        // action classes below.
        requireView().findViewById<View>(R.id.shippingAddressLayout).setOnClickListener(
            CheckoutAddAddressClickListener(this)
        )

        requireView().findViewById<View>(R.id.paymentLayout).setOnClickListener(
            AddShippingClickListener(this)
        )

        requireView().findViewById<View>(R.id.startFreeTrial).setOnClickListener(
            CheckoutSubscribeClickListener(this)
        )

        requireView().findViewById<View>(R.id.googlePayButton).setOnClickListener(
            CheckoutPaymentClickListener(this)
        )


        requireView().findViewById<ImageView>(R.id.iv_hamburguer_menu).setOnClickListener(
            CheckoutActionClickListener(this)
        )

        requireView().findViewById<View>(R.id.tv_checkout_menu_FAQ).setOnClickListener(
            CheckoutFaqClickListener(this)
        )

        requireView().findViewById<View>(R.id.tv_chat_menu).setOnClickListener(
            CheckoutUserClickListener(this)
        )

        requireView().findViewById<View>(R.id.tv_checkout_menu_redo_analysis).setOnClickListener(
            CheckoutRedoClickListener(this)
        )

        requireView().findViewById<View>(R.id.tv_checkout_menu_logout).setOnClickListener(
            CheckoutLogoutClickListener(this)
        )

        // Only Intent items from the bus get through, and they are delivered on the main thread.
        // The handle is disposed in onDestroyView and onDestroy.
        EventBus.subject
            .filter(IntentPredicate)
            .map(IntentMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckoutIntentCallback(this)
            ).also {
                // Kept so the bus subscription can be disposed with the view.
                subscriptionDisposable = it
            }



        // A missing user, plan or duration is reported as an empty string.
        EventTracker.instance.trackEvent("gotToCheckoutPage", mapOf(
            "plan" to (checkoutViewModel.getCurrentUser()?.membershipPlan ?: ""),
            "duration" to (checkoutViewModel.getCurrentUser()?.planDuration ?: "")
        ))


        // Observed with viewLifecycleOwner because the handler changes views; it is removed when
        // the view is destroyed.
        stripeViewModel.googlePay.googlePayReady
            .observe(viewLifecycleOwner) {
                Timber.d("===> google pay available: $it")

                EventTracker.instance.apply {
                    setPeopleProperty("google pay enabled", it)
                    trackEvent("google pay integration", mapOf(
                        "enabled" to it
                    ))
                }

                // Hands the result back to the view model.
                stripeViewModel.setGooglePayReady(it)

                // Only true switches the label to Google Pay and hides shipping; false or null
                // leaves the card UI as it is.
                if (it == true) {
                    setAddCardText("Google Pay")
                    setShippingAddressVisible(false)

                    requireView().findViewById<View>(R.id.cardLoader).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.addCardTextView).visibility = View.VISIBLE
                }
            }

        // Fires once per view creation.
        EventTracker.instance.trackAdjustEvent("knr2pc")
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_checkout, container, false)

    override fun onDestroy() {
        // Disposing again after onDestroyView has no effect on an already disposed subscription.
        subscriptionDisposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Prices are refreshed every time the screen becomes visible, not only when the account
        // changes.
        updatePricing()
    }

    /**
     * Function objects that let listeners and dialogs trigger fragment actions while holding only
     * a fragment reference.
     */
    class StartSubscriptionAction(private val fragment: CheckoutFragment) : () -> Unit {
        override fun invoke() {
            fragment.startSubscription()
        }
    }

    class ShippingFlowAction(private val fragment: CheckoutFragment) : () -> Unit {
        override fun invoke() {
            // Without a customer session the call does nothing.
            if (fragment.stripeViewModel.isCustomerSessionCreated()) {
                fragment.stripeViewModel.presentShippingFlow()
            }
        }
    }

    class LogoutConnectionCheck(private val fragment: CheckoutFragment) : (MaterialDialog) -> Unit {
        override fun invoke(it: MaterialDialog) {
            // A false result from doLogout shows a toast asking for an internet connection.
            if (!SessionManager.doLogout()) {
                fragment.showToast("Internet connection is needed to Logout.")
            }
        }
    }

    class PaymentMethodSelectionAction(private val fragment: CheckoutFragment) : () -> Unit {
        override fun invoke() {
            if (fragment.stripeViewModel.isCustomerSessionCreated()) {
                fragment.stripeViewModel.presentPaymentMethodSelection()
            }
        }
    }

    object LogoutDismissAction : (MaterialDialog) -> Unit {
        override fun invoke(it: MaterialDialog) {}
    }

    /**
     * Passes only Intent items on the event bus; everything else is dropped before the map step.
     */
    object IntentPredicate: Predicate<Any> {
        override fun test(it: Any): Boolean = it is Intent
    }

    /**
     * Returns each item unchanged.
     */
    object IntentMapper: Function<Any, Any> {
        override fun apply(it: Any): Any = it
    }

    fun setShippingAddressVisible(visible: Boolean) {
        // GONE also removes the layout's space, so views below move up.
        requireView().findViewById<View>(R.id.shippingAddressLayout).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setAddCardText(text: String) {
        // The label is always gray, whether it shows a card name or Google Pay.
        requireView().findViewById<TextView>(R.id.addCardTextView).text = text
        requireView().findViewById<TextView>(R.id.addCardTextView).setTextColor(resources.getColor(R.color.lightGray))
    }

    fun startSubscription() {
        // The loading dialog opened here is closed by the payment-status or subscription-status
        // observers.
        LoadingDialog.instance?.show(requireContext())

        // The secure Android ID is passed as the device identifier for payment confirmation.
        val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        stripeViewModel.confirmPayment(deviceId)
    }

    fun showAlertDialog(title: String?, message: String?, function: ((AlertDialog) -> Unit)?) {
        // Null title and message are passed as empty strings; a null function gives the dialog no
        // callback.
        DialogHelper.showAlert(requireContext(), "",
            title ?: "", message ?: "", "", "", function)
    }

    /**
     * Logs a tracking event on every toggle, then switches the menu. A visibility of INVISIBLE
     * matches neither branch and leaves everything unchanged.
     */
    fun toggleCheckoutMenu() {
        EventTracker.instance.trackEvent("subscription menu clicked", null)

        when (requireView().findViewById<View>(R.id.cl_checkout_menu).visibility) {
            View.VISIBLE -> {
                requireView().findViewById<View>(R.id.cl_checkout_menu).visibility = View.GONE

                requireView().findViewById<ImageView>(R.id.iv_hamburguer_menu).setImageResource(R.drawable.ic_more_vert)
                // The back callback stays enabled exactly while the menu is shown, so back closes
                // the menu first.
                alertDialog?.isEnabled = false
            }
            View.GONE -> {
                requireView().findViewById<View>(R.id.cl_checkout_menu).visibility = View.VISIBLE

                requireView().findViewById<ImageView>(R.id.iv_hamburguer_menu).setImageResource(R.drawable.ic_close)
                alertDialog?.isEnabled = true
            }
        }
    }

    fun showConfirmationDialog(message: String, buttonText: String?, onConfirm: () -> Unit) {
        val dialog = SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE)
        dialog.setContentText(message)
        dialog.setConfirmText(buttonText)
        dialog.setConfirmClickListener(DialogConfirmListener(onConfirm, dialog))
        // The dialog's views are looked up after show(), once its content has been created.
        dialog.show()

        // content_text
        (dialog.findViewById<View>(R.id.content_text) as TextView).apply {
            val params = this.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = params

            // From API 27 TextView has autosizing built in; earlier it works only when the view
            // implements AutoSizeableTextView, otherwise text size stays fixed. The range is 14 to
            // 16 sp in 1 sp steps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setAutoSizeTextTypeUniformWithConfiguration(14, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            } else if (this is AutoSizeableTextView) {
                (this as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(14, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            }

            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            setTypeface(Typeface.DEFAULT_BOLD)
        }

        dialog.findViewById<View>(R.id.confirm_button).let {
            // The tint is set first, then the rounded magenta background is applied.
            it.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.colorAccent)
            it.setBackgroundResource(R.drawable.bg_magenta_rounded_corners)
        }
    }

    /**
     * Called from onStart and both account observers, so it needs the view to exist.
     */
    fun updatePricing() {
        val pricingInfo = stripeViewModel.pricingRepository.getCountryBasedPrices()

        Timber.d("pricing info: $pricingInfo")
        requireView().findViewById<TextView>(R.id.productsPriceTextView).text = pricingInfo.getLocalizedTrialProductPrice()
        requireView().findViewById<TextView>(R.id.supportPriceTextView).text = pricingInfo.getLocalizedTrialSupportPrice()
        requireView().findViewById<TextView>(R.id.shippingFeeTextView).text = pricingInfo.getLocalizedShippingFee()
        // The small and large total fields show the same trial total.
        requireView().findViewById<TextView>(R.id.todaysTotalPriceSmall).text = pricingInfo.getLocalizedTrialTotalPrice()
        requireView().findViewById<TextView>(R.id.todaysTotalPriceBig).text = pricingInfo.getLocalizedTrialTotalPrice()

        // The monthly price is formatted into the future-shipments string resource.
        val futureShipmentMsg = getString(R.string.future_shipments_content, pricingInfo.getLocalizedMonthlyPrice())
        requireView().findViewById<TextView>(R.id.futureShipmentDetailTextView).text = futureShipmentMsg
    }
}
