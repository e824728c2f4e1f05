/*
 * Click handler that hands the share action to the daily routine fragment.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.DailyRoutineFragment

class DailyRoutineClickListener(private val fragment: DailyRoutineFragment) : View.OnClickListener {
    
    override fun onClick(view: View) {
        // The clicked view is not used.
        fragment.shareDailyTip()
    }
}
