/*
 * Shows or hides the warning text view on the shipping address screen based on the observed
 * message, then sets that message as the view's text.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ShippingAddressFragment
import androidx.lifecycle.Observer

class WarningMessageObserver(
    private val fragment: ShippingAddressFragment
) : Observer<String> {
    override fun onChanged(s: String?) {
        // A null or empty message hides the view with GONE, so it takes no layout space. Any other
        // message, even whitespace only, makes it visible.
        if (s == null || s.length == 0) {
            (fragment.findCachedViewById(R.id.warningMessage) as TextView).setVisibility(View.GONE)
        } else {
            (fragment.findCachedViewById(R.id.warningMessage) as TextView).setVisibility(View.VISIBLE)
        }
        (fragment.findCachedViewById(R.id.warningMessage) as TextView).setText(s)
    }
}
