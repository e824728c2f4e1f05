/*
 * Submits the date shown in the pickDate text view as the new shipping date, after setting paused
 * and showing the shared loading dialog; PauseMembershipAccountObserver checks that flag and
 * dismisses the dialog.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.core.LoadingDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.PauseMembershipFragment

class PauseMembershipPickDateClickListener(private val pauseMembershipFragment: PauseMembershipFragment) :
    View.OnClickListener {
    
    override fun onClick(v: View?) {
        // The date is sent as the displayed text, without parsing.
        val date = (pauseMembershipFragment.findCachedViewById(R.id.pickDate) as TextView)
            .text.toString()
        pauseMembershipFragment.paused = true
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        LoadingDialog.instance?.show(pauseMembershipFragment.requireContext())
        
        pauseMembershipFragment.viewModel.setShippingDate(date)
    }
}
