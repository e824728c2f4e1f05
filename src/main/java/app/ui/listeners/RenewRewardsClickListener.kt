/*
 * Shows the shared loading dialog, creating it first if needed, then asks membershipViewModel to
 * reactivate the membership.
 */
package app.ui.listeners

import android.view.View
import app.core.LoadingDialog
import com.lorratro.lorratro.view.ui.RenewMembershipRewardsFragment

@Suppress("KDocMissingDocumentation")
class RenewRewardsClickListener(private val fragment: RenewMembershipRewardsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        // The !! throws when the fragment is detached and context is null.
        LoadingDialog.instance?.show(fragment.context!!)
        fragment.membershipViewModel.reactivateMembership()
    }
}
