package app.nav.presentation

import app.core.AppPrefs
import app.core.EventBus
import app.core.LoadingDialog
import b.h.d.i
import b.x.b.c4
import b.x.b.x3
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.StripeSessionEvent
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.presentation.LorratroPresentationFragment
import e.t.z_2
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import java.util.Objects

class UserSessionObserver(private val fragment: LorratroPresentationFragment) : z_2<UserAccountTable> {

    override fun onChanged(user: UserAccountTable?) {
        if (user == null) {
            // The instance is created first so that dismiss2 always has a dialog to act on.
            if (LoadingDialog.instance == null) {
                LoadingDialog.instance = LoadingDialog()
            }
            LoadingDialog.instance!!.dismiss2()
        }

        user?.let {
            l0.a.a.d.a("===> user data: ${user.id}")

            // Without a token nothing more happens for this user.
            if (user.token != null) {
                fragment.isViewReady = true
                Objects.requireNonNull(fragment.myViewModel)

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
                val uxCam = b.x.b.b_2.a()
                if (uxCam.o != null) {
                    val currentIdentity = uxCam.r.a
                    // A differing stored identity is replaced by a new object. Otherwise the value
                    // is saved under "user_id" in "UXCamPreferences".
                    if (currentIdentity != null && userIdentity != currentIdentity) {
                        val identity = b.x.b.p(userIdentity)
                        if (x3.a) {
                            b.x.b.b_2.f_2 = true
                            b.x.b.b_2.h = false
                            b.x.b.b_2.a()
                            b.x.b.b_2.b(c4.c)
                            b.q.a.a.B0()
                            identity.c = b.x.b.p(userIdentity)
                        }
                        uxCam.r = identity
                    } else {
                        uxCam.r.a = userIdentity
                        val sharedPreferences = uxCam.o.getSharedPreferences("UXCamPreferences", 0)
                        sharedPreferences.edit().putString("user_id", uxCam.r.a).apply()
                    }
                } else {
                    // When o is null the identity is only set on r and is not persisted.
                    uxCam.r.a = userIdentity
                }
                b.x.b.b_2.a().r.b.put("userInfo", i().k(user))

                val id = user.id.toString()
                val full_name = user.full_name
                val email = user.email
                val subscribed = user.subscribed.toString()
                FirebaseCrashlytics.getInstance().setUserId(id)
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "signupSuccess",
                    "id: $id, fullName: $full_name"
                )
                // A null email is recorded as an empty string.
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

                // isViewReady is always true on this path.
                AppPrefs.setLogedIn(fragment.isViewReady)
                // Throws if user.id is null.
                EventTracker.instance.setMixpanelIdentity(user.id!!)
                fragment.routeNextScreen()
            }
        }

    }

}
