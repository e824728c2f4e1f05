/*
 * Makes the back button act like the system back press; nothing happens if the fragment has no
 * activity.
 */
package app.listeners

import android.view.View
import com.lorratro.lorratro.ShipmentTrackerFragment

class ShipmentTrackerBackClickListener(private val fragment: ShipmentTrackerFragment) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
