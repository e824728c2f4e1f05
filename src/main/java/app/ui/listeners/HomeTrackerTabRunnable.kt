/*
 * Switches the home bottom navigation to the tracker tab, then sets
 * SelfieTrackerFragment.openedFromHome.
 */
package app.ui.listeners

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment
import com.lorratro.lorratro.view.ui.selfietracker.SelfieTrackerFragment

@Suppress("KDocMissingDocumentation")
class HomeTrackerTabRunnable(private val fragment: HomePageFragment) : Runnable {
    override fun run() {
        (fragment.findCachedViewById(R.id.bottomNavigationView) as BottomNavigationView).selectedItemId = R.id.bottom_tracker
        // Set after the selection, so code that reacts synchronously to the tab change still sees
        // the previous flag value.
        SelfieTrackerFragment.openedFromHome = true
    }
}
