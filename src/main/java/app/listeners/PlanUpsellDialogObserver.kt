package app.listeners

import androidx.lifecycle.Observer
import app.common.ui.Event2
import com.lorratro.lorratro.PlanUpsellFragment

class PlanUpsellDialogObserver(private val fragment: PlanUpsellFragment) : Observer<Event2<Boolean>> {

    /**
     * Runs changeToTwoMonthsPlan through consumeWithoutValue; the DialogData payload itself is
     * never read here.
     */
    override fun onChanged(value: Event2<Boolean>?) {
        value?.consumeWithoutValue {
            fragment.changeToTwoMonthsPlan()
        }
    }
}
