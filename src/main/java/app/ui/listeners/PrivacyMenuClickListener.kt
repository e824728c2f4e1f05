/*
 * Handles the privacy drawer item. It closes the drawer without animation and opens the privacy
 * bottom sheet from the home page.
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

class PrivacyMenuClickListener(private val fragment: HomePageFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (fragment.findCachedViewById(R.id.drawerLayout) as DrawerLayout).closeDrawer(GravityCompat.START, false)
        // This action starts at homePageFragment, the same destination id given to navigateWithDirections.
        val directions = ActionOnlyNavDirections(R.id.action_homePageFragment_to_privacyBottomSheet)
        // The home page id is passed together with the action to the navigation extension.
        // Returning true tells the menu the click was handled, so no further handling runs.
        fragment.findNavController().navigateWithDirections(R.id.homePageFragment, directions)
        return true
    }
}
