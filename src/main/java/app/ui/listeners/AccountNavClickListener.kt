/*
 * On click, calls popBackStackIfAt on the account fragment's own NavController, passing the
 * accountFragment destination id.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.popBackStackIfAt
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.AccountFragment

@Suppress("KDocMissingDocumentation")
class AccountNavClickListener(private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().popBackStackIfAt(R.id.accountFragment)
    }
}
