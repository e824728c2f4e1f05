package app.analysis.registration.callbacks

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.PlanDataResponse
import com.lorratro.lorratro.view.ui.analysis.ProcessingResultsFragment
import timber.log.Timber

class ProcessingResultsPlanObserver (private val fragment: ProcessingResultsFragment) : Observer<PlanDataResponse> {
    override fun onChanged(it: PlanDataResponse?) {
        it?.let {
            fragment.viewModel.savePlanDataRetrievedFromServer(it)
            Timber.d("===> retrieved plan data")
            // The plan data is saved first. Navigation to the blackhead screen follows 4000 ms
            // later, posted on the fragment's view.
            fragment.view?.postDelayed(NavigateToBlackheadRunnable(fragment), 4000)
        }
    }

}
