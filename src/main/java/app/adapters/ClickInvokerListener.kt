/*
 * Each click reports this listener's fixed position to the adapter's item click handler.
 */
package app.adapters

import android.view.View

class ClickInvokerListener(val adapter: ClickableListAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClickListener(position)
    }
}
