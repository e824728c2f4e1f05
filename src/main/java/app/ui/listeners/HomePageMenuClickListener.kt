/*
 * Handles a home-page menu item by closing the start-side drawer and navigating from the home page
 * to the routine screen.
 */
package app.ui.listeners

import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.ActionOnlyNavDirections
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

class HomePageMenuClickListener(private val homePageFragment: HomePageFragment) :
    MenuItem.OnMenuItemClickListener {
    /**
     * Closes the drawer without animation (false) before navigating, and returns true so the click
     * counts as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (homePageFragment.findCachedViewById(R.id.drawerLayout) as DrawerLayout)
            .closeDrawer(GravityCompat.START, false)
        
        val directions = ActionOnlyNavDirections(R.id.action_homePageFragment_to_myRoutineFragment)
        // Passes the home page destination id along with the action to navigateWithDirections.
        homePageFragment.findNavController().navigateWithDirections(
            R.id.homePageFragment,
            directions
        )
        return true
    }
}
