/*
 * Reacts to a registration response on the email sign-up screen by branching on its token. A
 * missing token restores the button background, shows an error dialog and dismisses the loading
 * dialog. A token equal to the string "null" only restores the background. Any other token counts
 * as success: analytics are recorded, and id, token and country code are copied into the
 * fragment's userAccount. A StripeSessionEvent is then posted and the account is saved through the
 * repository. The success path also reads the fragment's questionnaireTable for the Mixpanel call.
 */
package app.analysis.registration.callbacks

import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.common.ui.DialogData
import app.core.EventBus
import app.core.LoadingDialog
import app.listeners.getTrimmedText
import app.listeners.showAlertDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.StripeSessionEvent
import com.lorratro.lorratro.model.dataclass.UserAccountResponse
import com.lorratro.lorratro.view.ui.analysis.ContinueWithEmailFragment
import com.lorratro.lorratro.view.ui.analysis.ContinueWithEmailRegistrationErrorAction
import com.lorratro.lorratro.view.utils.DialogType
import timber.log.Timber

class ContinueWithEmailRegistrationObserver(private val fragment : ContinueWithEmailFragment) : Observer<UserAccountResponse> {
    override fun onChanged(it: UserAccountResponse?) {
        it?.run {
            // Three cases are told apart: Kotlin null, the literal four-character string "null",
            // and every other value.
            when (token) {
                null -> {
                    fragment.requireView().findViewById<FrameLayout>(R.id.continueWithEmail).setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
                    )
                    // The dialog shows the server's error text, or "Unknown error" when the
                    // response has none. Its button runs ContinueWithEmailRegistrationErrorAction.
                    fragment.showAlertDialog(
                        DialogData(
                            title = "",
                            message =error?:"Unknown error",
                            positiveText = "OK",
                            type = DialogType.Error
                        ),
                        ContinueWithEmailRegistrationErrorAction(fragment)
                    )
                    LoadingDialog.instance?.dismiss()
                }
                "null" -> {
                    fragment.requireView().findViewById<FrameLayout>(R.id.continueWithEmail).setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
                    )
                }
                else -> {
                    Timber.d("===> onRegistrationSuccess: $it")
                    EventTracker.instance.apply {
                        trackEvent("Registered", mapOf("method" to "Regular",
                            "email" to fragment.requireView().findViewById<EditText>(R.id.email).getTrimmedText()))
                        trackAdjustEvent("y9ut14")
                        setMixpanelIdentity()
                        // The account fields are copied before sendUserRegistrationDataToMixpanel,
                        // EventBus.post and saveUser, which all receive fragment.userAccount, so
                        // each of them sees the new id and token.
                        fragment.userAccount.id = id
                        fragment.userAccount.token = token
                        fragment.userAccount.country_code = country_code
                        setCrashlyticsUser(id.toString(), fullName, email, null)
                        sendUserRegistrationDataToMixpanel(fragment.userAccount,
                            fragment.questionnaireTable)
                    }
                    EventBus.post(StripeSessionEvent(fragment.userAccount))
                    fragment.viewModel.appRepository.saveUser(fragment.userAccount)
                }
            }
        }
    }
}
