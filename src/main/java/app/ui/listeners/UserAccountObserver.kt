/*
 * Whenever the user account changes, including to null, the checkout controller rebinds its views
 * without reading the new value.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.ProductCheckoutViewController

class UserAccountObserver(private val controller: ProductCheckoutViewController) : Observer<UserAccountTable?> {
    override fun onChanged(userAccountTable: UserAccountTable?) {
        controller.bindViews()
    }
}
