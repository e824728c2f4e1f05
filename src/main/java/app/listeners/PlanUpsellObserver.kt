package app.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import com.lorratro.lorratro.PlanUpsellFragment

class PlanUpsellObserver(private val fragment: PlanUpsellFragment) : Observer<Event2<Boolean>> {

    override fun onChanged(value: Event2<Boolean>?) {
        // Runs keepMonthlyPlan through consumeWithoutValue; a null event does nothing.
        value?.consumeWithoutValue {
            fragment.keepMonthlyPlan()
        }
    }
}
