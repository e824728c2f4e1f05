/*
 * Handles a plan and supply change by showing the shared loading dialog and asking the view model
 * to change the plan. It then observes the returned LiveData with PlanChangeObserver, tied to the
 * fragment's view lifecycle.
 */
package app.ui.listeners

import app.adapters.PackageChangedListener
import app.core.LoadingDialog
import com.lorratro.lorratro.model.dataclass.Plan
import com.lorratro.lorratro.model.dataclass.Supply
import com.lorratro.lorratro.view.ui.ManageMembershipFragment

class ManageMembershipPlanListener(private val manageMembershipFragment: ManageMembershipFragment) : PackageChangedListener {
    override fun onPackageChanged(plan: Plan, supply: Supply) {
        // The dialog singleton is created on first use, so the show call below has an instance.
        if (LoadingDialog.getInstance() == null) {
            LoadingDialog.setInstance(LoadingDialog())
        }
        LoadingDialog.getInstance()?.showLoadingDialog(manageMembershipFragment.context!!)
        val result = manageMembershipFragment.viewModel.changeMembershipPlan(plan, supply)
        // Observing with viewLifecycleOwner detaches the observer when the fragment's view is
        // destroyed.
        result.observe(manageMembershipFragment.viewLifecycleOwner, PlanChangeObserver(manageMembershipFragment))
    }
}
