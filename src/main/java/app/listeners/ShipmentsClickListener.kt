/*
 * Click handler that navigates up from the shipments fragment through its NavController; the
 * clicked view is ignored.
 */
package app.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.ShipmentsFragment

class ShipmentsClickListener(private val srFragment: ShipmentsFragment): View.OnClickListener {

    override fun onClick(view: View?) {
        srFragment.findNavController().navigateUp()
    }
}
