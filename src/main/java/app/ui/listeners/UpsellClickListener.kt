/*
 * A click on the attached view hands the upsell fragment a null purchase response.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.UpsellProductDetailFragment

class UpsellClickListener(private val fragment: UpsellProductDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.handleProductPurchaseResponse(null)
    }
}
