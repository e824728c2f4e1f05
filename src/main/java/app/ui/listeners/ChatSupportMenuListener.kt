/*
 * Handles the chat support drawer item. It logs a click event, closes the drawer at once without
 * animation, and then schedules the follow-up action.
 */
package app.ui.listeners

import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.lorratro.lorratro.R
import com.lorratro.lorratro.common.EventTracker
import com.lorratro.lorratro.view.ui.HomePageFragment

class ChatSupportMenuListener(private val fragment: HomePageFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        EventTracker.trackEvent("Chat support clicked", null)
        (fragment.findCachedViewById(R.id.drawerLayout) as DrawerLayout).closeDrawer(GravityCompat.START, false)
        // The follow-up runs on the main thread 300 ms later, after the drawer has closed.
        // Returning true marks the click as consumed.
        Handler(Looper.getMainLooper()).postDelayed(HomePageUserRunnable(fragment), 300)
        return true
    }
}
