/*
 * Reacts to the stored user account table on the email sign-up screen and dismisses the loading
 * dialog on every emission. A null token counts as failure: the button background is reset, a
 * "registration error" event is tracked and a dialog with a fixed message is shown. A token equal
 * to the string "null" only resets the background. Any other token navigates from the email
 * fragment to the processing-results screen.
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
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.analysis.ContinueWithEmailFragment
import com.lorratro.lorratro.view.ui.analysis.ContinueWithEmailDialogAction

class ContinueWithEmailTableObserver(private val fragment: ContinueWithEmailFragment) : Observer<UserAccountTable> {
    override fun onChanged(it: UserAccountTable?) {
        // This runs before the null check, so the loading dialog closes even when the emitted
        // table is null.
        LoadingDialog.instance?.dismiss()
        it?.let {
            when (it.token) {
                null -> {
                    fragment.requireView().findViewById<FrameLayout>(R.id.continueWithEmail).setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
                    )
                    EventTracker.instance.trackEvent(
                            "registration error",
                            mapOf("error" to "Registration table error"))
                    fragment.requireView().findViewById<FrameLayout>(R.id.continueWithEmail).setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
                    )
                    LoadingDialog.instance?.dismiss()
                    // The dialog takes its context from the continueWithEmail view, and its OK
                    // button runs ContinueWithEmailDialogAction.
                    MaterialDialog(fragment.requireView().findViewById<FrameLayout>(
                        R.id.continueWithEmail).context).show {
                        message(text = "Registration table error")
                        positiveButton(text = "OK", click = ContinueWithEmailDialogAction())
                    }
                }
                "null" -> {
                    fragment.requireView().findViewById<FrameLayout>(R.id.continueWithEmail).setBackgroundColor(
                        ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary)
                    )
                }
                else -> {
                    LoadingDialog.instance?.dismiss()
                    // Navigation needs the hosting activity. If the fragment is detached, the
                    // success path does nothing.
                    fragment.activity?.let {
                        Navigation.findNavController(
                            it,
                            R.id.nav_host_fragment
                        ).navigateWithDirections(
                            R.id.continueWithEmailFragment,
                            ActionOnlyNavDirections(
                                R.id.action_continueWithEmailFragment_to_processingResultsFragment
                            )
                        )
                    }
                }
            }
        }
    }
}
