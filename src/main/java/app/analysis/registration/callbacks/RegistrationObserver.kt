/*
 * Decides the outcome of registration from the user record that the register screen observes. A
 * null record does nothing. A record without a token counts as failed: the background returns to
 * the primary colour, the loading dialog closes, and an error dialog opens whose OK button runs
 * ShowRegistrationErrorCallback. A record with a token closes the dialog and moves to the
 * processing results screen.
 */
package app.analysis.registration.callbacks

import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.core.LoadingDialog
import app.listeners.navigateWithDirections
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.analysis.RegisterToGetAnalysisFragment
import com.lorratro.lorratro.view.ui.analysis.ShowRegistrationErrorCallback
import timber.log.Timber

class RegistrationObserver(private val fragment: RegisterToGetAnalysisFragment) : Observer<Any> {

    override fun onChanged(t: Any?) {
        val user: UserAccountTable? = t as UserAccountTable?
        if (user != null) {
            Timber.d("viewModel.getUser(): ===> $user")
            // The token alone decides success, and no other field of the record is checked here.
            if (user.token == null) {
                //Show error
                (fragment.findCachedViewById(R.id.registerToGetAnalysis) as FrameLayout)
                        .setBackgroundColor(
                                ContextCompat.getColor(fragment
                                        .requireContext(), R.color.colorPrimary)
                        )

                if (LoadingDialog.instance == null) {
                    LoadingDialog.instance = LoadingDialog()
                }
                LoadingDialog.instance?.hide()

                MaterialDialog(
                        (fragment.findCachedViewById(R.id.registerToGetAnalysis) as FrameLayout)
                                .context
                )
                        .message(text = "Registration table error")
                        .positiveButton(text = "OK",
                                        click = ShowRegistrationErrorCallback(fragment))
                        .show()
            } else {
                // On this path only the dialog is hidden before leaving, and the background is not
                // restored.
                if (LoadingDialog.instance == null) {
                    LoadingDialog.instance = LoadingDialog()
                }
                LoadingDialog.instance?.hide()
                //Navigate to processing screen
                val action = ActionOnlyNavDirections(
                        R.id.action_registerToGetAnalysisFragment_to_processingResultsFragment)
                // Navigation needs the hosting activity, so when the fragment is detached the
                // dialog is hidden but the screen stays.
                fragment.activity
                        ?.let {
                            Navigation.findNavController(it, R.id.nav_host_fragment)
                                .navigateWithDirections(R.id.registerToGetAnalysisFragment, action)
                        }
            }
        }
    }
}
