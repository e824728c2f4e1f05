/*
 * Click handler that moves from the account screen to the change-shipping-date screen. It calls
 * navigateSafely with the account destination id and the action id.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.AccountFragment

class AccountShippingDateClickListener(private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateSafely(
            R.id.accountFragment,
            R.id.action_accountFragment_to_changeShippingDate
        )
    }
}
