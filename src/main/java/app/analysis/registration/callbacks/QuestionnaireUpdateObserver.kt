package app.analysis.registration.callbacks

import android.widget.FrameLayout
import androidx.fragment.R.animator
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import app.listeners.navigateSafely
import com.afollestad.materialdialogs.MaterialDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.UpdateResponse
import com.lorratro.lorratro.view.ui.analysis.YourScanFragment
import com.lorratro.lorratro.view.ui.analysis.`YourScanFragment$handleQuestionnaireUpdate$1$1`

class QuestionnaireUpdateObserver(val fragment: YourScanFragment) : Observer<Any> {
    
    /**
     * A null value is ignored entirely, including the reset at the end.
     */
    override fun onChanged(t: Any?) {
        val updateResponse: UpdateResponse? = t as UpdateResponse?
        if (updateResponse != null) {
            l0.a.a.d.a("===> getUpdateQuestionnaire() updateResponse $updateResponse")
            // On success, navigate to processing results. On failure, stay on the scan screen and
            // show a dialog.
            if (updateResponse.success) {
                val resultsFragmentAction = ActionOnlyNavDirections(
                        R.id.action_yourScanFragment_to_processingResultsFragment)
                // A detached fragment has a null activity, so the navigation is skipped without
                // any message.
                fragment.activity
                        ?.let {
                            navigateSafely(animator.j(it, R.id.nav_host_fragment),
                                           R.id.yourScanFragment, resultsFragmentAction)
                        }
            } else {
                MaterialDialog((fragment.findCachedViewById(R.id.rootView) as FrameLayout).context)
                        .message(text = "Error to update questionnaire.")
                        .positiveButton(text = "OK",
                                        click = `YourScanFragment$handleQuestionnaireUpdate$1$1`.INSTANCE)
                        .show()
            }
            // Runs after both success and failure, so each non-null response reaches this reset
            // exactly once.
            fragment.viewModel
                    .apiRepository
                    .resetUpdateResponse()
        }
    }
}
