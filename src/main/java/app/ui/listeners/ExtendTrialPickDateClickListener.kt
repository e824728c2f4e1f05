/*
 * Sends the date text shown in the pickDate view as a trial extension request, after flagging the
 * fragment and showing the shared loading dialog.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.core.LoadingDialog
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.ExtendTrialFragment

@Suppress("KDocMissingDocumentation")
class ExtendTrialPickDateClickListener(private val fragment: ExtendTrialFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val selectedDate = (fragment.findCachedViewById(R.id.pickDate) as TextView).text.toString()
        // Set before the request starts, so the flag is already true when any result arrives.
        fragment.trialExtended = true
        // show loading
        if (LoadingDialog.instance == null) {
            LoadingDialog.instance = LoadingDialog()
        }
        // The !! throws if the fragment is detached, because context is null then.
        LoadingDialog.instance?.show(fragment.context!!)
        fragment.viewModel.extendTrial(selectedDate)
    }
}
