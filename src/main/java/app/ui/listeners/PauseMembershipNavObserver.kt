/*
 * Navigates with each NavDirections the observed LiveData emits, using the pause membership
 * fragment's NavController.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.lorratro.lorratro.view.ui.PauseMembershipFragment

@Suppress("KDocMissingDocumentation")
class PauseMembershipNavObserver(private val fragment: PauseMembershipFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val directions = value as NavDirections?
        directions?.let {
            fragment.findNavController().navigate(it)
        }
    }
}
