/*
 * Navigates from the processing-results screen to the blackhead analysis screen.
 * ProcessingResultsPlanObserver posts it with a delay.
 */
package app.analysis.registration.callbacks

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.analysis.ProcessingResultsFragment

class NavigateToBlackheadRunnable(private val fragment: ProcessingResultsFragment) : Runnable {
    override fun run() {
        // The activity is null if the fragment detached during the delay. In that case no
        // navigation happens.
        fragment.activity?.let {
            Navigation.findNavController(
                it,
                R.id.nav_host_fragment
            ).navigateWithDirections(
                R.id.processingResultsFragment,
                ActionOnlyNavDirections(
                    R.id.action_processingResultsFragment_to_analysisBlackheadFragment
                )
            )
        }
    }

}
