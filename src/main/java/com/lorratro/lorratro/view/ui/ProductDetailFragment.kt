/*
 * Shows a product's detail screen: inflates a data-bound layout, gives the navigation argument's
 * product to the product and checkout view models, and logs a page-view event. onCreate sets up
 * Google Pay and posts ProductDetailObserver 500 ms later, and onViewCreated posts
 * ProductDetailSetupRunnable after the same delay. The back-press and dialog actions in this
 * package read the public view models and checkoutViewController.
 */
package com.lorratro.lorratro.view.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.listeners.celebrate
import app.databinding.BaseProductDetailBinding
import app.ui.listeners.BackstackLoggingFragment
import app.ui.listeners.ProductDetailFragmentArgs
import app.ui.listeners.ProductDetailObserver
import app.ui.listeners.ProductDetailSetupRunnable
import app.viewmodel.ProductViewModel
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.viewmodel.ProductCheckoutViewModel
import com.lorratro.lorratro.viewmodel.StripeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProductDetailFragment : BackstackLoggingFragment(), ProductCheckoutViewController.Listener {

    private val navArgs by navArgs<ProductDetailFragmentArgs>()

    /**
     * Because this is lateinit, reading it before assignment (for example from
     * BackPressCallbackAction) throws UninitializedPropertyAccessException.
     */
    lateinit var checkoutViewController: ProductCheckoutViewController
    var binding: BaseProductDetailBinding? = null
    var backCallback: OnBackPressedCallback? = null

    val productViewModel: ProductViewModel by viewModel()
    val checkoutViewModel: ProductCheckoutViewModel by viewModel()
    val stripeViewModel: StripeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_detail, container, false, null)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productViewModel.productTable = navArgs.product

        // The event records an empty product name when the product or its name is null.
        EventTracker
            .instance
            .trackEvent("got to acme product page", mapOf(Pair("product",
                                                                 productViewModel.productTable?.name ?: "")))
        checkoutViewModel.product = navArgs.product
        Handler().postDelayed(ProductDetailSetupRunnable(this), 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stripeViewModel.setupGooglePay(this)
        Handler().postDelayed(ProductDetailObserver(this), 500)
    }

    override fun onErrorDismissed() {
        stripeViewModel.presentPaymentMethodSelection()
    }

    override fun onAnimationFinished() {
        // While the callback is disabled, the back-press dispatcher skips it, so later back
        // presses get the default handling.
        backCallback?.isEnabled = false
    }

    override fun onDismissRequested() {
        // The button label is refreshed before the confetti starts, and requireView throws if the
        // fragment's view no longer exists.
        requireView().findViewById<TextView>(R.id.checkoutButtonText).text = checkoutViewModel.getCheckoutButtonText()
        celebrate(requireView().findViewById(R.id.konfettiView))
    }
}
