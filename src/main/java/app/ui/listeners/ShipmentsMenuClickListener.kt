/*
 * Opens the shipments screen from the home drawer menu. The drawer is closed first, then
 * navigation uses the home fragment's generated direction. Returning true marks the click as
 * handled.
 */
package app.ui.listeners

import android.view.MenuItem
import android.view.MenuItem.OnMenuItemClickListener
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.findNavController
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment
import com.lorratro.lorratro.view.ui.HomePageFragmentDirections

class ShipmentsMenuClickListener(private val homePageFragment: HomePageFragment) : OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Passing false closes the drawer without animation, so it is already shut when the new
        // screen appears.
        homePageFragment.requireView().findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START, false)
        val action = HomePageFragmentDirections.actionHomePageFragmentToShipmentsFragment2()
        homePageFragment.findNavController().navigateWithDirections(R.id.homePageFragment, action)
        return true
    }
}
