/*
 * Drawer menu handler for the home page that closes the start drawer at once and then goes to the
 * mission screen.
 */
package app.ui.listeners

import android.view.Gravity
import android.view.MenuItem
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

class HomePageDrawerMenuListener(private val fragment: HomePageFragment) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Passing false closes the drawer without animation, so it is already shut when navigation
        // runs.
        fragment.requireView()
            .findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(
                Gravity.START, false
            )

        // The home page destination id is passed along with the directions to the shared
        // navigation helper.
        fragment.findNavController().navigateWithDirections(
            R.id.homePageFragment,
            ActionOnlyNavDirections(R.id.action_homePageFragment_to_ourMissionFragment)
        )
        // Returning true marks the menu click as handled.
        return true
    }
}
