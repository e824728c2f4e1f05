/*
 * Menu-item handler for the home page's Help Center entry. It logs the click, shuts the drawer and
 * then moves to the help center destination.
 */
package app.ui.listeners

import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.drawerlayout.widget.DrawerLayout
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.HomePageFragment

internal class HelpCenterMenuListener(private val fragment: HomePageFragment) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(v: MenuItem): Boolean {
        EventTracker.instance.trackEvent("Help Center clicked", null)
        // The drawer closes without animation before navigation starts.
        fragment.requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START, false)
        val directions = ActionOnlyNavDirections(R.id.action_homePageFragment_to_helpCenterFragment)
        val nav = fragment.findNavController()
        // The home page destination id is passed with the directions to the project's
        // navigateWithDirections extension.
        nav.navigateWithDirections(R.id.homePageFragment, directions)
        // Returning true marks the click as handled.
        return true
    }
}
