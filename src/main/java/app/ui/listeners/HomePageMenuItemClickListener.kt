/*
 * Menu item handler on the home screen that closes the start-side drawer without animation and
 * then navigates to the custom-kit screen, flagging the move as coming from the home page.
 */
package app.ui.listeners

import android.view.Gravity
import android.view.MenuItem
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.findNavController
import app.listeners.navigateWithDirections
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment
import com.lorratro.lorratro.view.ui.HomePageFragmentDirections

class HomePageMenuItemClickListener(private val fragment: HomePageFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (fragment.findCachedViewById(R.id.drawerLayout) as DrawerLayout)
            .closeDrawer(Gravity.START, false)

        val action = HomePageFragmentDirections.actionHomepageToCustomKitFragment()
        // Sets the isFromHomePage argument on the generated directions before they are passed to
        // navigateWithDirections.
        action.arguments.put("isFromHomePage", true)
        fragment.findNavController().navigateWithDirections(R.id.homePageFragment, action)
        // Returning true marks the menu click as handled.
        return true
    }
}
