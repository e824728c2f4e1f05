/*
 * On click, calls navigateSafely on the account fragment's NavController with the accountFragment
 * destination id and the action leading to the renew membership screen.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.AccountFragment

@Suppress("KDocMissingDocumentation")
class AccountRenewClickListener(private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.findNavController().navigateSafely(R.id.accountFragment, R.id.action_accountFragment_to_renewMembershipFragment)
    }
}
