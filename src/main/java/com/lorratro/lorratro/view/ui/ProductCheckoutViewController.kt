/*
 * Drives the product checkout sheet. It fills the bound layout from the checkout view model, then
 * reacts to purchase, account, subscribe and payment-status updates through observer classes that
 * call back into it. A purchase response either fails into an error dialog, needs payment
 * authentication through the Stripe view model before checkout runs with the returned invoice, or
 * succeeds into a success dialog. Both success paths slide the sheet out, and the host learns of
 * dismissal, animation end and error acknowledgement through Listener.
 */
package com.lorratro.lorratro.view.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleOwner
import app.core.LoadingDialog
import app.databinding.BaseCheckoutBinding
import app.listeners.currencySymbol
import app.listeners.isSpecialProduct
import app.listeners.parsePrice
import app.ui.dialog.PurchaseSuccessDialog
import app.ui.listeners.CheckoutClickListener
import app.ui.listeners.ProductCheckoutClickListener
import app.ui.listeners.ProductCheckoutErrorObserver
import app.ui.listeners.ProductCheckoutResultObserver
import app.ui.listeners.ProductPurchaseObserver
import app.ui.listeners.UserAccountObserver
import app.common.ui.DialogHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.ProductPurchaseResponse
import com.lorratro.lorratro.view.utils.SoundUtils
import com.lorratro.lorratro.viewmodel.ProductCheckoutViewModel
import com.lorratro.lorratro.viewmodel.StripeViewModel

class ProductCheckoutViewController(val context: Context,
                                    lifecycleOwner: LifecycleOwner,
                                    val viewModel: ProductCheckoutViewModel,
                                    val stripeViewModel: StripeViewModel,
                                    val view: BaseCheckoutBinding,
                                    val viewListener: Listener) {

    /**
     * Host callbacks: onErrorDismissed fires only when an error dialog with action 1 is
     * acknowledged, onAnimationFinished fires after the slide-out ends, and onDismissRequested
     * fires at the start of the success path.
     */
    interface Listener {
        fun onErrorDismissed()
        fun onAnimationFinished()
        fun onDismissRequested()
    }

    /**
     * bindViews runs before the observers are attached, so the layout is filled before any
     * observed value is delivered; all four observers stop with lifecycleOwner.
     */
    init {
        bindViews()
        viewModel.repository.productPurchaseResponse.observe(lifecycleOwner, ProductPurchaseObserver(this))
        viewModel.userAccountLiveData.observe(lifecycleOwner, UserAccountObserver(this))
        viewModel.subscribeResponse.observe(lifecycleOwner, ProductCheckoutResultObserver(this))
        stripeViewModel.paymentStatusLiveData.observe(lifecycleOwner, ProductCheckoutErrorObserver(this))
    }


    fun handleProductPurchaseResponse(response: ProductPurchaseResponse?) {

        // The loading dialog is dismissed on every outcome, including a null response, before any
        // branch is chosen.
        LoadingDialog.getInstance()?.dismiss2()
        if (viewModel.handlePurchaseResponse(response)) {
            // Assumes handlePurchaseResponse never returns true for a null response; otherwise the
            // !! throws here.
            if (viewModel.needsPaymentAction(response!!)) {
                FirebaseCrashlytics.getInstance().log("===> productCheckoutViewController => present3DAuthenticationFlow")
                // clientSecret must be non-null whenever payment action is needed. Once
                // authentication yields an invoice, the sheet slides out and checkout runs with
                // that invoice.
                stripeViewModel.authenticatePayment(response.clientSecret!!) { invoice ->
                    slideOutAndHide()
                    viewModel.checkout(invoice)
                }
            } else {
                // NOTE not showing it for 3DSecure
                showSuccessfulDialog()
            }
        } else {
            // A null response on the failure path shows nothing; otherwise the view model turns it
            // into the dialog message and action.
            response?.let {
                showErrorDialog(viewModel.purchaseErrorDialog(it))
            }
        }
    }

    /**
     * Runs in this order: the host is asked to dismiss, a click sound plays, the sheet slides out,
     * two analytics events are sent, and then the success dialog appears.
     */
    fun showSuccessfulDialog() {
        viewListener.onDismissRequested()
        SoundUtils.playButtonClick(context)
        slideOutAndHide()

        // A missing product yields empty names, so the second event name becomes "bought " with a
        // trailing space.
        EventTracker.run {
            trackEvent("bought product", mapOf(
                "product" to (viewModel.product?.name ?: ""),
                "credits applied" to viewModel.priceText,
                "applied credits" to viewModel.usesCredits()
            ))
            trackEvent("bought ${viewModel.product?.name ?: ""}", mapOf(
                "product" to (viewModel.product?.name ?: "")
            ))
        }

        // The lambda passed to the dialog is empty, so the controller adds no behaviour of its own
        // to it.
        PurchaseSuccessDialog(
            context,
            viewModel.getSuccessMessage(),
            viewModel.getDeliveryEstimate(),
            "Great"
        ) {

        }.run {
            // Not cancelable, so a back press or a tap outside does not close the dialog.
            setCancelable(false)
            show()
        }
    }




    /**
     * Reads the view model's current state; if the product or the account is null, the price
     * fields fall back to empty text.
     */
    fun bindViews() {
        if (viewModel.usesCredits()) {
            view.titleText.visibility = View.VISIBLE
            view.subtitleText.visibility = View.VISIBLE
        } else {
            view.titleText.visibility = View.GONE
            view.subtitleText.visibility = View.GONE
        }

        val product = viewModel.product
        // The extra container is shown only for special products; the == true check treats a null
        // product as not special.
        view.layoutContainer.visibility = if (product?.isSpecialProduct() == true) View.VISIBLE else View.GONE


        view.totalText.text = viewModel.product?.name ?: ""
        view.shippingText.text = viewModel.product?.price ?: ""

        view.subtitleText.text = viewModel.priceText

        val priceText: String = if (product != null && viewModel.userAccount != null) {
            // Computed for every product but used only on the non-special branch.
            val priceDouble: Double = product.parsePrice() - viewModel.shopCreditsAmount
            if (product.isSpecialProduct()) {
                // add /month
                "${product.price}/month"
            } else {
                // Example: a parsed price of 25.0 minus 10.0 in shop credits gives 15.0, shown as
                // the account's currency symbol plus "15.00". With 30.0 credits the result is
                // -5.0, and both that and exactly 0.0 show "FREE". %.2f uses the default locale,
                // so the decimal separator can differ.
                if (priceDouble > 0) viewModel.userAccount!!.currencySymbol + "%.2f".format(priceDouble) else "FREE"
            }
        } else {
            ""
        }

        view.footerText.text = priceText
        view.priceText.text = if (product?.isSpecialProduct() == true) "Add to plan" else "Order"
        view.cardView.setOnClickListener(ProductCheckoutClickListener(this))
        view.container.setOnClickListener(CheckoutClickListener(this))
    }


    fun showErrorDialog(errorData: ProductCheckoutViewModel.ErrorDialogData) {
        // Only action 1 attaches a handler that forwards to onErrorDismissed; any other value
        // passes null, so the host is not notified.
        val onClickAction = if (errorData.action == 1) { _: AlertDialog -> viewListener.onErrorDismissed() } else null
        DialogHelper.showAlert(context, "",
            errorData.message, errorData.actionString, "", "", onClickAction)
    }

    /**
     * slide_down plays on the root view, but when it ends only the container is set to GONE, and
     * then onAnimationFinished is called.
     */
    fun slideOutAndHide() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.container.visibility = View.GONE
                viewListener.onAnimationFinished()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.root.startAnimation(animation)
    }

}
