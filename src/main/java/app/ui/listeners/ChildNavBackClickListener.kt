/*
 * Back button handler that pops the top destination off the home page's child navigation stack.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.view.ui.HomePageFragment

class ChildNavBackClickListener(private val fragment: HomePageFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.childNavController.popBackStack()
    }
}
