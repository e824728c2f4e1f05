/*
 * Tracks a logout event and shows a confirmation dialog whose OK button runs
 * CheckoutFragment.LogoutConnectionCheck and whose negative button only dismisses it.
 */
package app.ui.listeners

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.CheckoutFragment

@Suppress("KDocMissingDocumentation")
class CheckoutLogoutClickListener(private val fragment: CheckoutFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Tracked before the dialog opens, so the event is recorded even when the user cancels.
        EventTracker.instance.trackEvent("logged out", null)
        val dialog = MaterialDialog(fragment.requireContext())
        dialog.title(null, fragment.getString(R.string.logout))
        dialog.message(null, fragment.getString(R.string.are_you_sure))
        dialog.positiveButton(null, fragment.getString(R.string.ok), CheckoutFragment.LogoutConnectionCheck(fragment))
        dialog.negativeButton(null, null) { it.dismiss() }
        dialog.show()
    }
}
