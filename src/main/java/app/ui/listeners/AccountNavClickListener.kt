package app.ui.listeners

import android.view.View
import androidx.fragment.`R$animator`
import app.popBackStackIfAt
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.AccountFragment

@Suppress("KDocMissingDocumentation")
class AccountNavClickListener(private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Same accountFragment check as HomeAccountClickListener, but not through
        // childNavController.
        `R$animator`.k(fragment).popBackStackIfAt(R.id.accountFragment)
    }
}
