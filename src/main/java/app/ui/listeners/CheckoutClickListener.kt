/*
 * Any click on the attached view slides the checkout controller out and hides it.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.ProductCheckoutViewController

class CheckoutClickListener(private val controller: ProductCheckoutViewController) : View.OnClickListener {
    override fun onClick(v: View) {
        controller.slideOutAndHide()
    }
}
