package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.CheckoutFragment

@Suppress("KDocMissingDocumentation")
class CheckoutLogoutClickListener(private val fragment: CheckoutFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The event is tracked on the click, before confirmation, so cancelling still records it.
        EventTracker.instance.trackEvent("logged out", null)
        val dialog = b.a.a.c(fragment.requireContext())
        dialog.e(null, fragment.getString(R.string.logout))
        dialog.a(null, fragment.getString(R.string.are_you_sure))
        // Only the confirm button calls logout.
        dialog.d(null, fragment.getString(R.string.ok)) { fragment.logout() }
        dialog.c(null, null) { it.dismiss() }
        dialog.show()
    }
}
