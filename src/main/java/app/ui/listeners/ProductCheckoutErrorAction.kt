package app.ui.listeners

import android.app.AlertDialog
import com.lorratro.lorratro.view.ui.ProductCheckoutViewController

/** The checkout panel's payment error alert: its button offers the payment methods again. */
class ProductCheckoutErrorAction(private val controller: ProductCheckoutViewController) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        controller.viewListener.onErrorDismissed()
    }
}
