/*
 * Click handler that passes the checkout fragment's user to identifyIntercomUser, reading the user
 * at click time rather than at construction.
 */
package app.ui.listeners

import android.view.View
import app.listeners.identifyIntercomUser
import com.lorratro.lorratro.view.ui.CheckoutFragment

class CheckoutUserClickListener(private val fragment: CheckoutFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.identifyIntercomUser(fragment.user)
    }
}
