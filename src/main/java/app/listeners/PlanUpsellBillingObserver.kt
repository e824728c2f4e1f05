/*
 * Shows the shared loading dialog when the billing flow signals true; null or false emissions do
 * nothing, and a null dialog instance is skipped.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.core.LoadingDialog
import com.lorratro.lorratro.PlanUpsellFragment

class PlanUpsellBillingObserver(private val fragment: PlanUpsellFragment) : Observer<Boolean> {

    override fun onChanged(showLoadingWhenBillingFlow: Boolean?) {
        showLoadingWhenBillingFlow?.let {
            if (it.not()) return@let
            LoadingDialog.getInstance()?.show(fragment.requireContext())
        }
    }
}
