/*
 * Shows one upsell product, reports purchase outcomes in dialogs, and picks the screen that
 * follows. In onCreate, a product passed in the navigation arguments replaces the view model's
 * selection, and three live-data streams get observers bound to the fragment's own lifecycle. In
 * onViewCreated, the product-list observer and two click listeners are attached to the view.
 * handleProductPurchaseResponse shows a shared loading dialog before it starts a purchase, and
 * both the success path and the error path dismiss that same dialog. The success dialog's button
 * leads to navigateToNextScreen, which chooses the destination from the recently recorded products
 * and the user's country.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.listeners.celebrate
import app.core.ImageCache
import app.core.LoadingDialog
import app.common.ui.DialogHelper
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.UpsellClickListener
import app.ui.listeners.UpsellNextClickListener
import app.ui.listeners.UpsellProductDetailFragmentArgs
import app.ui.listeners.UpsellProductObserver
import app.ui.listeners.UpsellPurchaseResponseObserver
import app.ui.listeners.UpsellSubscriptionObserver
import app.ui.listeners.UpsellUpdateObserver
import app.ui.dialog.PurchaseSuccessDialog
import app.viewmodel.UpsellProductViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.ProductCheckoutViewModel
import com.lorratro.lorratro.viewmodel.StripeViewModel
import nl.dionsegijn.konfetti.xml.KonfettiView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class UpsellProductDetailFragment : BackstackLoggingFragment() {

    val upsellViewModel : UpsellProductViewModel by viewModel()
    val productCheckoutViewModel : ProductCheckoutViewModel by viewModel()
    val stripeViewModel : StripeViewModel by viewModel()
    /**
     * Read lazily from the fragment arguments, first in onCreate.
     */
    private val navArgs by navArgs<UpsellProductDetailFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is null, so the root's layout_ attributes are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_upsell_product_detail_percent_based, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a non-null argument replaces the selection, so an existing selection stays when no
        // product is passed.
        if (navArgs.product != null)
            upsellViewModel.selectedProduct = navArgs.product

        stripeViewModel.setupGooglePay(this)
        // These observers use the fragment as owner, not viewLifecycleOwner, so they remain active
        // while the view is destroyed and recreated, and they are registered only once per
        // fragment instance.
        productCheckoutViewModel.repository.productPurchaseResponse.observe(this, UpsellPurchaseResponseObserver(this))
        productCheckoutViewModel.subscribeResponse.observe(this, UpsellUpdateObserver(this))
        stripeViewModel.paymentStatusLiveData.observe(this, UpsellSubscriptionObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cached bitmaps for the selected product's photos are released with the view. A photo
        // with a null url maps to an empty-string key.
        upsellViewModel.selectedProduct?.photos?.forEach {
            ImageCache.instance.bitmapCache.remove(it.url ?: "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This observer is tied to the view lifecycle, so each new view registers a fresh one.
        upsellViewModel.productsLiveData.observe(
            viewLifecycleOwner,
            UpsellProductObserver(this)
        )

        requireView().findViewById<CardView>(R.id.checkoutButton).setOnClickListener(UpsellClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.noButtonPanel).setOnClickListener(UpsellNextClickListener(this))
    }

    fun navigateToNextScreen() {
        val navController = findNavController()

        Timber.d("===> upsell selected items: ${UpsellProductViewModel.recentProducts.size}")

        // The branches are checked in order. If recentProducts holds any product, the next upsell
        // opens with the head product, and peek leaves that product queued. If recentProducts is
        // empty and the user's country code is not in the three-month list, the plan upsell opens.
        // Otherwise the shipping address screen opens.
        val action =
            if (UpsellProductViewModel.recentProducts.isNotEmpty()){
                UpsellProductDetailFragmentDirections.actionUpsellToNextUpsellFragment()
                    .setProduct(UpsellProductViewModel.recentProducts.peek())
            }else if (!upsellViewModel.repository.threeMonthsSupportedCountries.contains(upsellViewModel.repository.user?.country_code)){
                // Countries without three-month support go to the plan upsell
                UpsellProductDetailFragmentDirections.actionUpsellProductDetailFragmentToPlanUpsellFragment()
            }else{
                UpsellProductDetailFragmentDirections.actionUpsellToShippingAddressFragment()
            }

        navController.navigate(action)
    }

    fun showSuccessfulDialog() {
        // "upsell number" is sent the result of hasSelectedProduct(). A missing product or name is
        // sent as an empty string.
        EventTracker.instance.trackEvent("bought product", mapOf("product" to upsellViewModel.selectedProduct?.name.orEmpty(), "upsell" to true, "upsell number" to upsellViewModel.hasSelectedProduct()))
        EventTracker.instance.trackEvent("bought ${upsellViewModel.selectedProduct?.name.orEmpty()}", mapOf("product" to upsellViewModel.selectedProduct?.name.orEmpty(), "upsell number" to upsellViewModel.hasSelectedProduct()))

        // The shared loading dialog is created on demand so that dismiss2 always has an instance
        // to act on.
        if (LoadingDialog.instance == null) LoadingDialog.instance = LoadingDialog()
        LoadingDialog.instance?.dismiss2()
        val konfettiView = requireView().findViewById<KonfettiView>(R.id.konfettiView)
        celebrate(konfettiView)
        // context!! throws if the fragment is detached when this runs.
        SoundUtils.playButtonClick(context!!)
        // The dialog cannot be cancelled, so its button is the only way out, and that button's
        // callback navigates onward.
        val nextDialog = PurchaseSuccessDialog(
            context!!,
            productCheckoutViewModel.successMessage,
            productCheckoutViewModel.deliveryEstimate,
            "Great"
        ) {
            navigateToNextScreen()
        }
        nextDialog.setCancelable(false)
        nextDialog.show()
    }

    fun handlePurchaseError(error: ProductCheckoutViewModel.ErrorDialogData) {
        EventTracker.instance.trackEvent("failed to buy lorratro product", mapOf("error" to error.message, "product" to upsellViewModel.selectedProduct?.name.orEmpty()))

        if (LoadingDialog.instance == null) LoadingDialog.instance = LoadingDialog()
        LoadingDialog.instance?.dismiss2()

        // A positive callback is supplied only when action is 1, and it reopens payment method
        // selection. For any other action it is null.
        DialogHelper.instance.showAlert(
            context!!,
            "",
            error.message,
            error.actionString,
            "",
            "",
            if (error.action == 1) {
                { _: AlertDialog -> stripeViewModel.presentPaymentMethodSelection() }
            } else {
                null
            }
        )
    }

    /**
     * The loading dialog is shown before buyProduct runs. If buyProduct returns true, the dialog
     * is left up for the success or error handlers above to dismiss.
     */
    fun handleProductPurchaseResponse(it: String?) {
        if (LoadingDialog.instance == null) LoadingDialog.instance = LoadingDialog()
        LoadingDialog.instance?.show2(context!!)
        // A false result means no purchase was started, so the loading dialog is dismissed at
        // once.
        if (!productCheckoutViewModel.buyProduct(it)) {
            if (LoadingDialog.instance == null) LoadingDialog.instance = LoadingDialog()
            LoadingDialog.instance?.dismiss2()
            Timber.d("===> product is null")
        }
    }
}
