/*
 * Handles the checkout button on the product detail screen. It either asks the user to remove
 * supplements from their subscription or slides up the checkout panel.
 */
package app.ui.listeners

import android.view.View
import android.view.animation.AnimationUtils
import app.listeners.isSpecialProduct
import app.common.ui.DialogHelper
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ProductDetailFragment
import com.lorratro.lorratro.view.ui.SubscriptionCancelDialogAction

internal class ProductCheckoutClickListener2(private val fragment: ProductDetailFragment) : View.OnClickListener {

    override fun onClick(helpButton: View) {
        // The removal prompt requires all three: a loaded product, that product being special, and
        // an account already subscribed to supplements.
        val t = fragment.checkoutViewModel.product != null && fragment.checkoutViewModel.product!!.isSpecialProduct() && fragment.checkoutViewModel.userAccount?.subscribed_to_supplements == true
        if (t) {
            // Choosing Remove is handled by SubscriptionCancelDialogAction bound to this fragment.
            DialogHelper.instance.showAlert(fragment.requireContext(), "",
                    "Would you like to remove the supplements from your subscription plan?",
                            "Remove", "Cancel", "", SubscriptionCancelDialogAction(fragment))
        }else {
            // The fragment's back callback is enabled before the panel is shown, and it is skipped
            // if the callback is null.
            fragment.backCallback?.isEnabled = true
            // The container is made visible first so the slide-up animation on the root has
            // something to show.
            fragment.checkoutViewController.view.container.visibility = View.VISIBLE
            val slideUp = AnimationUtils.loadAnimation(fragment.checkoutViewController.context, R.anim.slide_up)
            fragment.checkoutViewController.view.root.startAnimation(slideUp)
        }
    }
}
