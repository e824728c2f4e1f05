/*
 * Runs the given no-argument lambda each time the view is clicked.
 */
package app.adapters

import android.view.View

class AdjustClickListener(val adjustClickListener: () -> Unit)
    :View.OnClickListener {

    override fun onClick(view: View?){
        adjustClickListener()
    }
}
