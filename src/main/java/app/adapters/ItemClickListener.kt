/*
 * Reports its fixed reason string to the CancelReasonClickListener whenever the view is clicked.
 */
package app.adapters

import android.view.View

class ItemClickListener(val listener: CancelReasonClickListener, val item:String)
    :View.OnClickListener {

    override fun onClick(view: View?){
        listener.onReasonSelected(item)
    }

}
