package app.ui.listeners

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

/**
 * Drawer toggle of the home page; the fragment's back press callback is enabled only while the drawer is open.
 */
@Suppress("KDocMissingDocumentation")
class HomeDrawerToggle(
    private val fragment: HomePageFragment,
    context: FragmentActivity,
    drawerLayout: View,
    toolbar: View,
) : ActionBarDrawerToggle(
    context,
    drawerLayout as DrawerLayout,
    toolbar as Toolbar,
    R.string.navigation_drawer_open,
    R.string.navigation_drawer_close,
) {
    /**
     * Called when the drawer has opened.
     */
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        // This mirrors onDrawerClosed: the callback is enabled here and disabled on close, so back handling
        // applies only while the drawer is open.
        fragment.backPressedCallback?.setEnabled(true)
    }

    /**
     * Called when the drawer has closed.
     */
    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        // A null backPressedCallback is skipped in both handlers.
        fragment.backPressedCallback?.setEnabled(false)
    }
}
