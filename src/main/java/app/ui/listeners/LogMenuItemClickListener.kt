/*
 * Menu item handler that switches the home page's bottom navigation to the log tab by selecting
 * that tab's item id.
 */
package app.ui.listeners

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

class LogMenuItemClickListener(
    private val fragment: HomePageFragment
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        (fragment.findCachedViewById(R.id.bottomNavigationView) as BottomNavigationView)
            .setSelectedItemId(R.id.bottom_log)
        // Returning true marks the menu click as handled.
        return true
    }
}
