/*
 * Handles a tap on a home-page menu item by closing the side drawer and navigating from the home
 * page to the account screen; every item leads to the same place.
 */
package app.ui.listeners

import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

class HomeMenuItemClickListener(val homePageFragment: HomePageFragment): MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {

        // close the navigation drawer
        homePageFragment.requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START, false)

        val action = ActionOnlyNavDirections(R.id.action_homePageFragment_to_accountFragment)
        // The home page destination id is passed along with the action to the
        // navigateWithDirections extension.
        homePageFragment.findNavController().navigateWithDirections(R.id.homePageFragment, action)

        // Returning true marks the menu click as handled.
        return true
    }
}
