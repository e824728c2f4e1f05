/*
 * Reports a membership reactivation error: it tracks the error with EventTracker and shows the
 * message in an alert with an OK button.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import app.common.ui.DialogHelper
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.RenewMembershipFragment

@Suppress("KDocMissingDocumentation")
class RenewMembershipErrorObserver(private val fragment: RenewMembershipFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The value must be a non-null String; anything else makes the cast throw before tracking.
        val error = value as String
        EventTracker.instance.trackEvent("failed to reactivate", mapOf("error" to error))
        DialogHelper.instance.showAlert(fragment.requireContext(), "", error, "OK", "", "", null, false)
    }
}
