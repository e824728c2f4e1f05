/*
 * Click handler that calls popBackStackIfAt with the log tab id on the home page's child
 * navigation controller.
 */
package app.ui.listeners

import android.view.View
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment
import app.listeners.popBackStackIfAt

class HomePageLogClickListener(
    val homePageFragmentRef: HomePageFragment
): View.OnClickListener {
    override fun onClick(p0: View?) {
        homePageFragmentRef.childNavController.popBackStackIfAt(R.id.bottom_log)
    }
}
