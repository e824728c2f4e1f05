package app.ui.listeners

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.MembershipChoosingFragment

/** Once the products are loaded, the supplements choice shows only when there is a supplement to open. */
class MembershipSubscriptionObserver(private val fragment: MembershipChoosingFragment) : Observer<Boolean> {
    override fun onChanged(loaded: Boolean?) {
        fragment.requireView().findViewById<ConstraintLayout>(R.id.skinClearingSupplements).visibility =
            if (loaded == true && fragment.viewModel.repository.getSupplementProduct() != null) View.VISIBLE else View.GONE
    }
}
