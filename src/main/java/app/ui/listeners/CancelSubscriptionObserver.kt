/*
 * Reacts to the result of a subscription cancellation request from the support screen. A null
 * response is ignored. On success it reads the stored cancellation reason, sends tracking events,
 * and then tells the fragment's view model. On failure it shows an alert and closes the shared
 * loading dialog.
 */
package app.ui.listeners

import android.preference.PreferenceManager
import androidx.lifecycle.Observer
import app.core.AppPrefs
import app.core.LoadingDialog
import app.common.ui.DialogHelper
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.ContactSupportFragment

class CancelSubscriptionObserver(private val fragment: ContactSupportFragment) : Observer<UpdateResponse?> {
    override fun onChanged(updateResponse: UpdateResponse?) {
        if (updateResponse != null) {
            if (updateResponse.success) {

                val preferences = PreferenceManager.getDefaultSharedPreferences(AppPrefs.context)
                preferences.edit()
                // When no reason was saved, the default empty string is sent as the reason.
                val reason = preferences.getString("CANCELATION_REASON", "")!!
                EventTracker.trackEvent("canceled subscription", mapOf("reason" to reason))
                EventTracker.track(status = "Expired Subscriber")
                EventTracker.trackAdjustEvent("32sucs")

                fragment.viewModel.onSubscriptionCanceled()

            } else {
                var errorMessage: String = updateResponse.error_message
                // A blank server message is replaced with a generic notice, so the alert always
                // has text.
                if (errorMessage.isEmpty()) {
                    errorMessage = "Our technical team has been notified and will work to fix the bug asap. Please send us an email to support@helpdesk.example and we'll cancel your subscription."
                }

                DialogHelper.showAlert(
                        fragment.context!!,
                        "Error",
                        errorMessage,
                        "OK",
                        "",
                        "")

                // Only the failure branch dismisses the loading dialog here; the success branch
                // leaves it to other code.
                LoadingDialog.getInstance()?.dismiss()

            }
        }

    }
}
