/*
 * Runnable that wires up the product detail screen. When the binding has the included checkout
 * layout, it builds the checkout controller, fills the image pager and sizes its padding, then
 * sets the title, description, price, button text and HTML body, and attaches the click listeners.
 * It always registers a back press callback tied to the fragment, then disables it. The fragment's
 * binding, view models, view and context must all be ready when this runs.
 */
package app.ui.listeners

import android.app.Activity
import android.util.DisplayMetrics
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import app.adapters.ImagePagerAdapter
import app.listeners.isSpecialProduct
import app.listeners.loadStyledHtml
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ProductCheckoutViewController
import com.lorratro.lorratro.view.ui.BackPressCallbackAction
import com.lorratro.lorratro.view.ui.ProductDetailFragment
import timber.log.Timber

class ProductDetailSetupRunnable(private val fragment: ProductDetailFragment) : Runnable {
    
    override fun run() {

        // Without the checkout layout, all view setup is skipped and only the back callback below
        // is registered.
        if (fragment.binding?.includedCheckout != null) {
            fragment.checkoutViewController =
                ProductCheckoutViewController(
                    fragment.requireContext(),
                    fragment,
                    fragment.checkoutViewModel,
                    fragment.stripeViewModel,
                    fragment.binding?.includedCheckout!!,
                    fragment
                )


            val context = fragment.requireContext()

            val photoList = fragment.productViewModel.productTable?.photos
            // A null photo list gives an empty pager, and a single photo also ends up empty once
            // the first is dropped.
            val adjustedPhotoList = if (photoList != null) {
                // Photos are ordered by position and the first one is dropped, so
                // three photos give two pages. A photo with no url becomes an empty string.
                val sortedList = photoList
                    .sorted()
                    .map {
                        it.url ?: ""
                    }.toMutableList().apply { if (isNotEmpty()) removeAt(0) }
                sortedList
            } else {
                mutableListOf()
            }
            // The cast holds because toMutableList and mutableListOf both build ArrayList
            // instances.
            val adapter = ImagePagerAdapter(
                context, adjustedPhotoList as ArrayList<String>
            )
            fragment.requireView().apply {
                findViewById<ViewPager>(R.id.imageSlider).adapter = adapter
                findViewById<ViewPager>(R.id.imageSlider).pageMargin = 20

                val display = DisplayMetrics()
                // This needs the fragment's context to be an Activity, or the cast throws.
                val windowManager = (fragment.requireContext() as Activity).windowManager
                windowManager.defaultDisplay.getMetrics(display)
                val width = display.widthPixels
                // This value is the page width in pixels, not a height. For example, a 1080px
                // screen at density 3 gives 855px, so the padding is (1080 - 855) / 2 = 112px on
                // each side.
                val height = fragment.requireContext().resources.displayMetrics.density  * 285
                // side padding that centres a 285dp wide page
                val padding = (width - height.toInt())/2



                findViewById<ViewPager>(R.id.imageSlider).setPadding(
                    padding, 0, padding, 0
                )

                findViewById<TextView>(R.id.productTitle).text = fragment.productViewModel.productTable?.name ?: ""

                findViewById<TextView>(R.id.productShortDescription).text =
                    fragment.productViewModel.productTable?.short_description ?: ""


                findViewById<TextView>(R.id.productPrice).text =
                    fragment.productViewModel.run {
                        // The monthly wording is used only when there is both a product and a
                        // current user and the product counts as special. Every other case shows
                        // the plain price with free shipping.
                        if (productTable != null && currentUser != null) {
                            Timber.d("===> product id: ${productTable?.id}")
                            if (productTable!!.isSpecialProduct()) {
                                Timber.d("===> product id ${productTable?.id} is subscribale")
                                "${productTable?.price}/month + Free Shipping"
                            } else "${productTable?.price} + Free Shipping"
                        } else
                            "${productTable?.price} + Free Shipping"

                    }
                findViewById<TextView>(R.id.checkoutButtonText).text =
                    fragment.checkoutViewModel.getCheckoutButtonText()

                findViewById<WebView>(R.id.webView).loadStyledHtml(
                    fragment.productViewModel.productTable?.description ?: ""
                )

                findViewById<CardView>(R.id.checkoutButton)
                    .setOnClickListener(ProductCheckoutClickListener2(fragment))


                findViewById<RelativeLayout>(R.id.closeProductDetail)
                    .setOnClickListener(ProductDetailClickListener(fragment))

                findViewById<RelativeLayout>(R.id.help).setOnClickListener(ProductDetailHelpClickListener(fragment))


            }
        }

        // addCallback creates the callback enabled and removes it when the fragment's lifecycle is
        // destroyed. If there is no activity, backCallback stays null.
        fragment.backCallback =  fragment.activity?.onBackPressedDispatcher?.addCallback(
            fragment, onBackPressed = BackPressCallbackAction(fragment)
        )
        // The callback starts disabled, so back presses keep their default behaviour until
        // something enables it.
        fragment.backCallback?.isEnabled = false

    }
}
