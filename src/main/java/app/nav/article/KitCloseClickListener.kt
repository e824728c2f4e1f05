package app.nav.article

import android.view.View
import androidx.fragment.R as FragmentR
import app.listeners.NavigationHelper
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.bottomsheet.YourCustomKitBottomsheet

class KitCloseClickListener(val kitSheet: YourCustomKitBottomsheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        l0.a.a.d.a("closeFragment:")
        // A detached sheet has no activity, so the click only logs and does not navigate.
        kitSheet.activity?.let { activity ->
            NavigationHelper.closeDestination(
                FragmentR.animator.j(activity, R.id.nav_host_fragment),
                R.id.yourCustomKitBottomsheet
            )
        }
    }
}
