/*
 * Callback told which supply a user picked for a given plan.
 */
package app.adapters

import com.lorratro.lorratro.model.dataclass.Plan
import com.lorratro.lorratro.model.dataclass.Supply

interface PackageChangedListener
{
    fun onPackageChanged(plan: Plan, selectedPackage: Supply)
}
