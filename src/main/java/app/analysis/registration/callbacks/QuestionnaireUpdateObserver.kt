/*
 * Reacts to the result of a questionnaire update on the scan screen. Success moves on to the
 * processing results screen, and failure shows an error dialog with an OK button that runs
 * NoOpDialogAction.
 */
package app.analysis.registration.callbacks

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.listeners.navigateWithDirections
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.analysis.YourScanFragment
import com.lorratro.lorratro.view.ui.analysis.NoOpDialogAction
import timber.log.Timber

class QuestionnaireUpdateObserver(val fragment: YourScanFragment) : Observer<Any> {
    
    override fun onChanged(t: Any?) {
        // A null value skips everything below, including the reset.
        val updateResponse: UpdateResponse? = t as UpdateResponse?
        if (updateResponse != null) {
            Timber.d("===> getUpdateQuestionnaire() updateResponse $updateResponse")
            if (updateResponse.success) {
                val resultsFragmentAction = ActionOnlyNavDirections(
                        R.id.action_yourScanFragment_to_processingResultsFragment)
                // No navigation happens when the fragment is not attached to an activity.
                fragment.activity
                        ?.let {
                            Navigation.findNavController(it, R.id.nav_host_fragment)
                                    .navigateWithDirections(R.id.yourScanFragment, resultsFragmentAction)
                        }
            } else {
                // The dialog takes its context from the root view rather than from the fragment.
                MaterialDialog((fragment.findCachedViewById(R.id.rootView) as FrameLayout).context)
                        .message(text = "Error to update questionnaire.")
                        .positiveButton(text = "OK",
                                        click = NoOpDialogAction)
                        .show()
            }
            // Runs after either outcome, once the navigation or dialog has been started.
            fragment.viewModel
                    .apiRepository
                    .resetUpdateResponse()
        }
    }
}
