package app.ui.listeners

import android.view.View
import androidx.fragment.R.animator
import app.findNavController
import app.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.ShopFragment

class ShopRewardClickListener(private val fragment: ShopFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val userAccountTable: UserAccountTable? = fragment.billingViewModel.getUserAccount()
        // A null account counts as not subscribed and goes to the renew screen.
        if (userAccountTable?.subscribed == true) {
            try {
                // A missing activity or nav controller skips navigation without error.
                fragment.activity?.findNavController(R.id.home_activity_nav_host)?.navigateSafely(R.id.homePageFragment, R.id.action_to_RewardProduct)
            }
            catch (e: Exception) {
                l0.a.a.d.b("===> navigation error: ${e.message ?: ""}\ncurrent Destination: ${fragment.activity?.findNavController(R.id.home_activity_nav_host)?.g()?.y} destination: action_to_RewardProduct")
            }
        } else {
            animator.k(fragment).l(R.id.action_shopFragment_to_RenewRewardFragment, null, null, null)
        }
    }
}
