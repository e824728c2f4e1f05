/*
 * Passes each non-null plan response to productViewModel for saving; null emissions return early
 * and are ignored.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import com.lorratro.lorratro.model.dataclass.PlanDataResponse
import com.lorratro.lorratro.view.ui.SubscriptionFragment

class SubscriptionPlanObserver(private val fragment: SubscriptionFragment): Observer<PlanDataResponse?> {

    override fun onChanged(t: PlanDataResponse?) {
        t ?: return
        fragment.productViewModel.savePlanDataRetrievedFromServer(t)
    }



}
