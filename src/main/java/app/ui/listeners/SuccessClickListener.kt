/*
 * Starts the shipping flow on the success fragment's stripeViewModel when clicked.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.SuccessFragment

class SuccessClickListener(private val successFragment: SuccessFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        successFragment.stripeViewModel.presentShippingFlow()
    }
}
