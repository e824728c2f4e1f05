/*
 * Passes each non-null product list from the local database to the billing view model for
 * filtering. The view model calls back into the shop fragment with both the full list and the
 * filtered list. Null emissions are ignored.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.LorraTroProductTable
import com.lorratro.lorratro.view.ui.ShopFragment
import timber.log.Timber

class ShopProductsObserver(private val shopFragment: ShopFragment) : Observer<List<LorraTroProductTable>?> {
    override fun onChanged(lorraTroProductTable: List<LorraTroProductTable>?) {
        lorraTroProductTable?.let {
            Timber.d("LorraTroProductTable retrieved from local db $it")
            // The callback supplies the filtered list first, while loadProducts takes the full
            // list first, so the arguments are swapped here.
            shopFragment.billingViewModel.filterLorraTroProducts(it) { filteredMDProducts, allProducts -> shopFragment.loadProducts(allProducts, filteredMDProducts) }
        }
    }
}
