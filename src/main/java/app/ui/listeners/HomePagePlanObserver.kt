/*
 * Saves the first non-null plan response through the activity's view model, then removes the
 * activity's observers from that LiveData. Null values are ignored and leave the observer
 * attached.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.PlanDataResponse
import com.lorratro.lorratro.view.ui.HomePageActivity

class HomePagePlanObserver(private val homePageActivity: HomePageActivity) : Observer<PlanDataResponse> {
    override fun onChanged(t: PlanDataResponse?) {
        t?.let {
            homePageActivity.viewModel.savePlanDataRetrievedFromServer(it)
            homePageActivity.viewModel.planDataResponse.removeObservers(homePageActivity)
        }
    }
}
