/*
 * On click, looks up the product at the stored position and hands it to the adapter's callback.
 */
package app.adapters

import android.view.View

class ProductClickListener(val adapter: ProductAdapter, val position: Int)
    :View.OnClickListener {

    override fun onClick(view: View?){
        val item = adapter.products[position]
        adapter.itemClickListener.invoke(item)

    }
}
