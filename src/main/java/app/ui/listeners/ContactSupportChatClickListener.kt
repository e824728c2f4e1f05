/*
 * Opens the in-app support chat when the button is tapped. The click is tracked first; then, if
 * the view model has a user account, that user is registered with Intercom by id, their first name
 * and email are set, and the messenger is displayed.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.ContactSupportFragment
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

class ContactSupportChatClickListener(val contactSupportFragment: ContactSupportFragment): View.OnClickListener{

    override fun onClick(v: View?) {
        EventTracker.instance.trackEvent("clicked on Support chat", null)

        val userAccount = contactSupportFragment.viewModel.getUserAccount()
        // Without an account only the tracking event is sent and no chat opens.
        if (userAccount != null) {
            val registration = Registration.create().withUserId(userAccount.id.toString())
            Intercom.client().registerIdentifiedUser(registration)

            // The first space-separated token of full_name becomes the name, e.g. "Ana Lima" gives
            // "Ana"; the !! throws if full_name is null.
            val userAttributes = UserAttributes.Builder()
                .withName(userAccount.full_name!!.split(" ")[0])
                .withEmail(userAccount.email)
                .build()
            Intercom.client().updateUser(userAttributes)
            Intercom.client().displayMessenger()
            Intercom.client().handlePushMessage()
        }

    }
}
