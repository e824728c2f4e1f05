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
import com.lorratro.lorratro.core.ImagePreloader
import app.core.LoadingDialog
import com.lorratro.lorratro.identifyIntercomUser
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.showToast
import com.lorratro.lorratro.view.common.AlertDialogHelper
import com.lorratro.lorratro.viewmodel.CheckoutViewModel
import com.lorratro.lorratro.viewmodel.LorraTroProductViewModel
import com.lorratro.lorratro.viewmodel.StripeViewModel
import com.lorratro.lorratro.viewmodel.UpsellProductDetailViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlinx.android.synthetic.main.fragment_checkout.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Checkout screen. Observers are registered in onCreate with the fragment as owner. Several of
 * them read `user`, which is only set by the checkoutViewModel account observer, so that observer
 * must emit before the others use it.
 */
class CheckoutFragment : BackstackLoggingFragment() {

    private val checkoutViewModel: CheckoutViewModel by viewModel()

    private val stripeViewModel: StripeViewModel by viewModel()

    private val productViewModel: LorraTroProductViewModel by viewModel()

    private val productDetailViewModel: UpsellProductDetailViewModel by viewModel()

    private lateinit var user: UserAccountTable

    var subscriptionDisposable: Disposable? = null

    private var alertDialog: OnBackPressedCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts disabled. toggleCheckoutMenu enables it only while the menu is open, so Back
        // closes the menu instead of leaving the screen.
        alertDialog = requireActivity().onBackPressedDispatcher.addCallback(
            this,
            enabled = false
        ) { toggleCheckoutMenu() }

        stripeViewModel.setupGooglePay(this)

        checkoutViewModel.userAccountLiveData.observe(this) {
            Timber.d("===> checkoutViewModel.getUserAccount")
            it?.also {
                // This is the only place `user` is assigned. Reading it before this runs throws
                // UninitializedPropertyAccessException.
                user = it

                updatePricing()

                if (user.shippingInformation.isNullOrEmpty()) {
                    addShippingAddressTextView.text = getString(R.string.add_address)
                    addShippingAddressTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorAccent)
                    )
                } else {
                    addShippingAddressTextView.text =
                        getString(R.string.added_address)
                    addShippingAddressTextView.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.lightGray)
                    )
                }

                // update questionnaire record
                productViewModel.repository.getQuestionnaireTable().value?.also {
                    productViewModel.questionnaire = it
                }
                // The result arrives through planDataResponse, which is observed further down.
                productViewModel.getPlanDataFromServerDeleting()
            }
        }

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
        stripeViewModel.addCardText.observe(this) {
            it?.also {
                setAddCardText(it)
            }
        }

        // observable to show shipping layout
        stripeViewModel.shippingAddressVisible.observe(this) {
            // Null is treated as hidden.
            setShippingAddressVisible(it == true)
        }

        stripeViewModel.paymentMethodLoaded.observe(this) {
            // Only an explicit false keeps the loader. Null counts as loaded.
            if (it != false) {
                cardLoader.visibility = View.GONE
                addCardTextView.visibility = View.VISIBLE
            }
        }

        // observable to creation of user subscription
        stripeViewModel.subscriptionStatus.observe(this) { subscriptionStatus ->
            subscriptionStatus ?: return@observe
            // Status codes not listed here are ignored.
            when (subscriptionStatus.status) {
                200 -> {
                    // update user subscription
                    Adjust.trackEvent(AdjustEvent("hc1ud5"))
                    Timber.d("===> user to be update: ${Gson().toJson(user)}")

                    checkoutViewModel.updateUser(user)
                }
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
                        // The dialog is dismissed even when no customer session exists and the
                        // selector can't open.
                        if (stripeViewModel.isCustomerSessionCreated()) {
                            stripeViewModel.presentPaymentMethodSelection()
                        }
                        it.dismiss()
                    }
                }
                // Only 400 and 500 are tracked as failures. 404 shows the same alert without
                // tracking.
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

        stripeViewModel.subscriptionConfirmation.observe(
            this,
            CheckoutStateObserver(this)
        )

        // Observe dialog loading
        stripeViewModel.loading

            .observe(this) {
                // Null dismisses, the same as false.
                if (it == true)
                    LoadingDialog.instance?.show(requireContext())
                else
                    LoadingDialog.instance?.dismiss()
            }

        checkoutViewModel.subscriptionStatusResponse
            .observe(this) { response ->
                response ?: return@observe
                // Responses are ignored until `user.subscribed` is true.
                if (user.subscribed) {
                    Timber.d("===> subscription status updated $response ===> ${Gson().toJson(response)}")
                    val properties = mutableMapOf<String, Any?>(
                        "price" to stripeViewModel.pricingRepository.getCountryBasedPrices().localizedTrialTotalPrice,
                        "plan" to response.membershipPlan,
                        "duration" to response.planDuration
                    )
                    // The key is left out, not set to false, when Google Pay wasn't chosen.
                    if (stripeViewModel.paymentConfig.googlePaySelected) {
                        properties["google_pay"] = true
                    }
                    EventTracker.instance.trackEvent("subscribed", properties)

                    LoadingDialog.instance?.dismiss()
                    checkoutViewModel.updateUserSubscriptionStatus(response)

                    // Navigates through the activity's nav host.
                    val directions = CheckoutFragmentDirections.actionCheckoutFragmentToSellupFragment()
                    activity?.let {
                        it.findNavController(R.id.nav_host_fragment).navigate(directions)
                    }
                }
            }

        productViewModel.planDataResponse
            .observe(this) {
                it?.also {
                    productViewModel.savePlanDataRetrievedFromServer(it) {
                        productDetailViewModel.setupProduct()
                        // A subscription started before plan data existed is resumed here. This
                        // runs only after the data is saved and the product is set up.
                        if (stripeViewModel.waitingForPlanData) {
                            Timber.d("===> subscription is waiting for plan data, now start subscription")
                            startSubscription()
                        }
                    }
                }
            }

        productDetailViewModel.productsLoadedEvent
            .observe(this) {
                it?.also {
                    it.handle {
                        // preload the photos of the first two selected products
                        val selectedProducts = UpsellProductDetailViewModel.selectedProducts
                        if (selectedProducts.isNotEmpty()) {
                            // peek() gives the first selected product, and index 1 gives the
                            // second.
                            selectedProducts.peek().photos?.forEach { photo ->
                                ImagePreloader.preload(AppApplication.instance(), photo.url ?: "", Size(0, 0))
                            }
                            if (selectedProducts.size > 1) {
                                selectedProducts[1].photos?.forEach { photo ->
                                    ImagePreloader.preload(AppApplication.instance(), photo.url ?: "", Size(0, 0))
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onDestroyView() {
        // Once the view is gone, toggleCheckoutMenu would touch views that no longer exist, so
        // Back must not reach it.
        alertDialog?.isEnabled = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("===>*** stripeViewModel $stripeViewModel")
        // An existing customer session means payment info can be shown without waiting for
        // paymentMethodLoaded.
        stripeViewModel.takeIf { it.isCustomerSessionCreated() }?.also {
            cardLoader.visibility = View.GONE
            addCardTextView.visibility = View.VISIBLE
        }

        shippingAddressLayout.setOnClickListener(
            CheckoutAddAddressClickListener(this)
        )

        paymentLayout.setOnClickListener(
            AddShippingClickListener(this)
        )

        startFreeTrial.setOnClickListener(
            CheckoutSubscribeClickListener(this)
        )

        googlePayButton.setOnClickListener(
            CheckoutPaymentClickListener(this)
        )


        iv_hamburguer_menu.setOnClickListener(
            CheckoutActionClickListener(this)
        )

        tv_checkout_menu_FAQ.setOnClickListener(
            CheckoutFaqClickListener(this)
        )

        tv_chat_menu.setOnClickListener(
            CheckoutUserClickListener(this)
        )

        tv_checkout_menu_redo_analysis.setOnClickListener(
            CheckoutRedoClickListener(this)
        )

        tv_checkout_menu_logout.setOnClickListener(
            CheckoutLogoutClickListener(this)
        )

        // Only Intent items from the bus get through, and they are delivered on the main thread.
        // The handle is disposed in onDestroy.
        EventBus.subject
            .filter(IntentPredicate)
            .map(IntentMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckoutIntentCallback(this)
            ).also {
                subscriptionDisposable = it
            }



        // A missing current user is reported with empty plan and duration.
        EventTracker.instance.trackEvent("gotToCheckoutPage", mapOf(
            "plan" to (checkoutViewModel.getCurrentUser()?.membershipPlan ?: ""),
            "duration" to (checkoutViewModel.getCurrentUser()?.planDuration ?: "")
        ))


        stripeViewModel.googlePay.available
            .observe(this) {
                Timber.d("===> google pay available: $it")

                EventTracker.instance.apply {
                    setPeopleProperty("google pay enabled", it)
                    trackEvent("google pay integration", mapOf(
                        "enabled" to it
                    ))
                }

                stripeViewModel.setGooglePayAvailable(it)

                // Google Pay replaces the card label and hides the shipping address section.
                if (it == true) {
                    setAddCardText("Google Pay")
                    setShippingAddressVisible(false)

                    cardLoader.visibility = View.GONE
                    addCardTextView.visibility = View.VISIBLE
                }
            }

        EventTracker.instance.trackAdjustEvent("knr2pc")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_checkout, container, false)

    override fun onDestroy() {
        subscriptionDisposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Prices are re-read every time the screen becomes visible.
        updatePricing()
    }

    class StartSubscriptionAction(private val fragment: CheckoutFragment) : () -> Unit {
        override fun invoke() {
            fragment.startSubscription()
        }
    }

    class ShippingFlowAction(private val fragment: CheckoutFragment) : () -> Unit {
        override fun invoke() {
            if (fragment.stripeViewModel.isCustomerSessionCreated()) {
                fragment.stripeViewModel.presentShippingFlow()
            }
        }
    }

    /**
     * Shows a toast when logout() returns false.
     */
    class LogoutConnectionCheck(private val fragment: CheckoutFragment) : (MaterialDialog) -> Unit {
        override fun invoke(it: MaterialDialog) {
            if (!SessionManager.instance.logout()) {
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

    /**
     * Dismiss callback that does nothing.
     */
    object LogoutDismissAction : (MaterialDialog) -> Unit {
        override fun invoke(it: MaterialDialog) {}
    }

    object IntentPredicate: Predicate<Any> {
        override fun test(it: Any): Boolean = it is Intent
    }

    /**
     * Identity mapping. Items pass through unchanged and stay typed as Any.
     */
    object IntentMapper: Function<Any, Any> {
        override fun apply(it: Any): Any = it
    }

    fun setShippingAddressVisible(visible: Boolean) {
        shippingAddressLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setAddCardText(text: String) {
        addCardTextView.text = text
        addCardTextView.setTextColor(resources.getColor(R.color.lightGray))
    }

    fun startSubscription() {
        LoadingDialog.instance?.show(requireContext())

        // The device's ANDROID_ID is sent along with the payment confirmation.
        val deviceId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
        stripeViewModel.confirmPayment(deviceId)
    }

    fun showAlertDialog(title: String?, message: String?, function: ((AlertDialog) -> Unit)?) {
        // `title` and `message` fill the helper's third and fourth arguments. The other text
        // arguments are empty strings.
        AlertDialogHelper.showAlert(requireContext(), "",
            title, message, "", "", function)
    }

    fun toggleCheckoutMenu() {
        EventTracker.instance.trackEvent("subscription menu clicked", null)

        // Any other visibility, such as INVISIBLE, matches neither branch. Only the tracking event
        // is sent.
        when (cl_checkout_menu.visibility) {
            View.VISIBLE -> {
                cl_checkout_menu.visibility = View.GONE

                iv_hamburguer_menu.setImageResource(R.drawable.ic_more_vert)
                alertDialog?.isEnabled = false
            }
            View.GONE -> {
                cl_checkout_menu.visibility = View.VISIBLE

                iv_hamburguer_menu.setImageResource(R.drawable.ic_close)
                alertDialog?.isEnabled = true
            }
        }
    }

    fun showConfirmationDialog(message: String, buttonText: String?, onConfirm: () -> Unit) {
        val dialog = SweetAlertDialog(context, 0)
        dialog.setContentText(message)
        dialog.setConfirmText(buttonText)
        dialog.setConfirmClickListener(DialogConfirmListener(onConfirm))
        // The content view is only looked up after show(), because the dialog's layout is built
        // when it is first shown.
        dialog.show()

        // content_text
        (dialog.findViewById<View>(R.id.content_text) as TextView).apply {
            val params = this.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = params

            // From API 27, TextView supports uniform autosizing directly. Below that it works only
            // for AutoSizeableTextView implementations; other views keep a fixed size. The text
            // scales between 14 and 16 sp in 1 sp steps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setAutoSizeTextTypeUniformWithConfiguration(14, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            } else if (this is AutoSizeableTextView) {
                (this as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(14, 16, 1, TypedValue.COMPLEX_UNIT_SP)
            }

            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            setTypeface(Typeface.DEFAULT_BOLD)
        }

        dialog.confirmButton.let {
            it.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.colorAccent)
            // The tint is set first and the rounded background resource after it.
            it.setBackgroundResource(R.drawable.bg_magenta_rounded_corners)
        }
    }

    fun updatePricing() {
        val pricingInfo = stripeViewModel.pricingRepository.getCountryBasedPrices()

        Timber.d("pricing info: $pricingInfo")
        productsPriceTextView.text = pricingInfo.localizedTrialProductPrice
        supportPriceTextView.text = pricingInfo.localizedTrialSupportPrice
        shippingFeeTextView.text = pricingInfo.localizedShippingFee
        todaysTotalPriceSmall.text = pricingInfo.localizedTrialTotalPrice
        // The same total is shown in both the small and the large view.
        todaysTotalPriceBig.text = pricingInfo.localizedTrialTotalPrice

        // The monthly price fills the placeholder in the future-shipments string.
        val futureShipmentMsg = getString(R.string.future_shipments_content, pricingInfo.localizedMonthlyPrice)
        futureShipmentDetailTextView.text = futureShipmentMsg
    }
}
