/*
 * Starts a product purchase on tap: it shows the loading dialog, then asks the view model to buy
 * the products.
 */
package app.ui.listeners

import android.view.View
import app.core.LoadingDialog
import com.lorratro.lorratro.view.ui.ProductCheckoutViewController

class ProductCheckoutClickListener(val viewController: ProductCheckoutViewController) : View.OnClickListener{

    override fun onClick(v: View?) {
        // The dialog is shown first so it is visible while the purchase runs.
        LoadingDialog.instance?.show(viewController.context)

        viewController.viewModel.purchaseProducts(null)
    }
}
