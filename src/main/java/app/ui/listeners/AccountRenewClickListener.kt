package app.ui.listeners

import android.view.View
import androidx.fragment.`R$animator`
import app.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.AccountFragment

@Suppress("KDocMissingDocumentation")
class AccountRenewClickListener(private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // navigateSafely receives both the source destination accountFragment and the renew action
        // id.
        `R$animator`.k(fragment).navigateSafely(R.id.accountFragment, R.id.action_accountFragment_to_renewMembershipFragment)
    }
}
