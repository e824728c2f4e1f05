/*
 * Handles registration error messages on the register screen. Every emission, including null,
 * restores the primary background and hides the shared loading dialog. A non-null message is also
 * logged, ends the Facebook login session, and is shown in a dialog whose OK button runs
 * OnErrorResetCallback.
 */
package app.analysis.registration.callbacks

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.facebook.login.LoginManager
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment
import com.lorratro.lorratro.view.ui.analysis.OnErrorResetCallback
import timber.log.Timber

class RegistrationErrorObserver(private val fragment: RegisterToGetAnalysisFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        val error: String? = t as String?
        (fragment.findCachedViewById(R.id.registerToGetAnalysis) as FrameLayout)
                .setBackgroundColor(
                        ContextCompat.getColor(fragment
                                .requireContext(), R.color.colorPrimary)
                )

        // Creates the shared dialog on first use so that hide always has an instance to act on.
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        LoadingDialog.instance?.hide()

        if (error != null) {
            Timber.e("Error: $error")
            LoginManager.getInstance().logOut()
            MaterialDialog((fragment.findCachedViewById(R.id.registerToGetAnalysis) as FrameLayout).context)
                    .message(text = error)
                    .positiveButton(text = "OK", click = OnErrorResetCallback(fragment))
                    .show()
        }
    }
}
