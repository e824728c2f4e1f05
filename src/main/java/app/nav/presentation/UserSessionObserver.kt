/*
 * Observer that reacts to the stored user account. A missing user dismisses the shared loading
 * dialog. A user with a token is marked view-ready and identified to Intercom (subscribers only),
 * UXCam, Crashlytics and Mixpanel. It is also posted on the event bus and routed onward. It sets
 * the fragment's isViewReady flag while QuestionnaireObserver sets isDataReady, and both call
 * routeNextScreen.
 */
package app.nav.presentation

import app.core.AppPrefs
import app.core.EventBus
import app.core.LoadingDialog
import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.StripeSessionEvent
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment
import androidx.lifecycle.Observer
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import com.uxcam.UXCam
import java.util.Objects
import timber.log.Timber

class UserSessionObserver(private val fragment: LorratroPresentationFragment) : Observer<UserAccountTable> {

    override fun onChanged(user: UserAccountTable?) {
        if (user == null) {
            // The singleton is created first when absent, so dismiss2 always has an instance to
            // call.
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance!!.dismiss2()
        }

        user?.let {
            Timber.d("===> user data: ${user.id}")

            // A user without a token is only logged and nothing else happens.
            if (user.token != null) {
                fragment.isViewReady = true
                Objects.requireNonNull(fragment.viewModel)

                // Only subscribers are registered with Intercom; full_name must be non-null, and
                // only its first space-separated word is sent, so "A B" sends "A".
                if (user.subscribed) {
                    val user1 = Registration.create().withUserId(user.id.toString())
                    Intercom.client().registerIdentifiedUser(user1)

                    val userAttributes = UserAttributes.Builder()
                        .withName(user.full_name!!.split(" ")[0])
                        .withEmail(user.email)
                        .build()
                    Intercom.client().updateUser(userAttributes)
                    Intercom.client().handlePushMessage()
                }

                EventBus.post(StripeSessionEvent(user))

                // UXCam user identity, keyed by the e-mail address
                val userIdentity = user.email ?: ""
                UXCam.setUserIdentity(userIdentity)
                // The token is nulled on a copy before serializing, so the JSON stored as a user
                // property leaves it out.
                UXCam.setUserProperty("userInfo", Gson().toJson(user.copy(token = null)))

                val id = user.id.toString()
                val full_name = user.full_name
                val email = user.email
                val subscribed = user.subscribed.toString()
                FirebaseCrashlytics.getInstance().setUserId(id)
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "signupSuccess",
                    "id: $id, fullName: $full_name"
                )
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "email",
                    if (email != null) {
                        email
                    } else {
                        ""
                    }
                )
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "subscribed",
                    subscribed
                )

                // isViewReady was set to true above, so this always records the user as logged in.
                AppPrefs.setLogedIn(fragment.isViewReady)
                EventTracker.instance.setMixpanelIdentity()
                fragment.routeNextScreen()
            }
        }

    }

}
