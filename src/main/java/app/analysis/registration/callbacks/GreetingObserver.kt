/*
 * Shows a "Hi <first name>," greeting on the analysis screen when the user account row arrives; a
 * null row leaves the greeting unchanged.
 */
package app.analysis.registration.callbacks

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.UserAccountTable
import com.lorratro.lorratro.view.ui.analysis.AnalysisBlackheadFragment

class GreetingObserver(private val fragment: AnalysisBlackheadFragment): Observer<UserAccountTable> {
    override fun onChanged(userAccount: UserAccountTable?) {
        userAccount?.let {
            // Only the text before the first space is kept, so "Ana Lopez" shows "Hi Ana,", and a
            // null name shows "Hi ,".
            val text = if (userAccount.full_name == null) "" else userAccount.full_name!!.split(" ")[0]
            fragment.requireView().findViewById<TextView>(R.id.userGreetings).text = String.format("Hi %s,", text)
        }
    }
}
