/*
 * Routes a tap on the shop's reward entry by subscription state. Subscribers go to the reward
 * product through the activity's host navigation controller. Everyone else goes to the
 * renew-reward screen through the fragment's own controller.
 */
package app.ui.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.listeners.findNavController
import app.listeners.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.ShopFragment
import timber.log.Timber

class ShopRewardClickListener(private val fragment: ShopFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val userAccountTable: UserAccountTable? = fragment.billingViewModel.getUserAccount()
        // A null account, or an unsubscribed one, takes the renew path.
        if (userAccountTable?.subscribed == true) {
            try {
                fragment.activity?.findNavController(R.id.home_activity_nav_host)?.navigateSafely(R.id.homePageFragment, R.id.action_to_RewardProduct)
            }
            catch (e: Exception) {
                // Any navigation exception is logged with the current destination instead of being
                // rethrown, so a failed tap leaves the screen unchanged.
                Timber.e("===> navigation error: ${e.message ?: ""}\ncurrent Destination: ${fragment.activity?.findNavController(R.id.home_activity_nav_host)?.currentDestination?.displayName} destination: action_to_RewardProduct")
            }
        } else {
            fragment.findNavController().navigate(R.id.action_shopFragment_to_RenewRewardFragment, null, null, null)
        }
    }
}
