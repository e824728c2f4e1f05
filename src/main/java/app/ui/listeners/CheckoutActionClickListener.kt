/*
 * Click handler that only forwards the click to the checkout fragment's menu toggle, whichever
 * view was clicked.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.CheckoutFragment

class CheckoutActionClickListener(private val fragment: CheckoutFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.toggleCheckoutMenu()
    }
}
