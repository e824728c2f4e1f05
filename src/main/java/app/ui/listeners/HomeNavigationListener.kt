/*
 * Reconfigures the home screen's shared toolbar and bottom navigation bar each time the navigation
 * controller reaches a new destination. Every change first makes the bottom bar visible; then the
 * destination id decides which navigation click handler is installed, whether search and the menu
 * show, and what title appears. Most branches call resetToolbar before setting these flags and the
 * title, so their settings apply on top of a reset state. Destinations that are not listed get
 * only the bar-visible step and keep whatever toolbar state the previous destination left.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

class HomeNavigationListener(private val homePageFragment: HomePageFragment) : OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // This runs before the when so that leaving the log or product detail screens, which hide
        // the bar, brings the bar back.
        homePageFragment.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.VISIBLE
        when (destination.id) {
            R.id.accountFragment -> {
                // The account screen installs its own navigation click handler before the toolbar
                // is reset.
                homePageFragment.setNavigationClickListener(HomeAccountClickListener(homePageFragment))
                homePageFragment.resetToolbar()
                homePageFragment.setShowSearch(false)
                homePageFragment.setShowMenu(false)
                homePageFragment.setTitle(homePageFragment.getString(R.string.menu_account))
            }
            // Rewards only changes the title; the handler, search and menu settings from the
            // previous destination stay in place.
            R.id.rewardsFragment -> homePageFragment.setTitle(homePageFragment.getString(R.string.lorratro_rewards))
            R.id.bottom_daily_routine -> {
                // Daily routine clears the navigation handler and shows the menu with no title;
                // the toolbar reset and search happen only once the fragment's dailyRoutineView
                // exists.
                homePageFragment.setNavigationClickListener(null)
                homePageFragment.setShowMenu(true)
                homePageFragment.setTitle(null)
                if (homePageFragment.dailyRoutineView != null) {
                    homePageFragment.resetToolbar()
                    homePageFragment.setShowSearch(true)
                }
            }
            R.id.bottom_log -> {
                // The bar is animated with slide_down and then set GONE, and the log screen gets
                // its own navigation handler and the checkup title.
                val animation: Animation = AnimationUtils.loadAnimation(homePageFragment.requireContext(), R.anim.slide_down)
                homePageFragment.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).startAnimation(animation)
                homePageFragment.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.GONE
                homePageFragment.setNavigationClickListener(HomePageLogClickListener(homePageFragment))
                homePageFragment.resetToolbar()
                homePageFragment.setShowSearch(false)
                homePageFragment.setShowMenu(false)
                homePageFragment.setTitle(homePageFragment.getString(R.string.checkup))
                // The log menu item is kept hidden on the log screen itself.
                homePageFragment.menuLog.isVisible = false
            }
            R.id.bottom_community -> {
                // Community and shop clear search and the menu but keep whichever navigation
                // handler was installed before.
                homePageFragment.resetToolbar()
                homePageFragment.setShowSearch(false)
                homePageFragment.setShowMenu(false)
                homePageFragment.setTitle(homePageFragment.getString(R.string.community))
            }
            R.id.bottom_shop -> {
                homePageFragment.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.VISIBLE
                homePageFragment.resetToolbar()
                homePageFragment.setShowSearch(false)
                homePageFragment.setShowMenu(false)
                homePageFragment.setTitle(homePageFragment.getString(R.string.menu_shop))
            }
            R.id.customKitFragment -> {
                // Custom kit installs its own navigation click handler, in the same way as the
                // account branch.
                homePageFragment.setNavigationClickListener(HomePageCustomKitClickListener(homePageFragment))
                homePageFragment.resetToolbar()
                homePageFragment.setShowSearch(false)
                homePageFragment.setShowMenu(false)
                homePageFragment.setTitle(homePageFragment.getString(R.string.menu_kit))
            }
            R.id.bottom_tracker -> {
                // Tracker is the only branch that calls resetLayout, and it does so after the
                // title is set.
                homePageFragment.resetToolbar()
                homePageFragment.setShowSearch(false)
                homePageFragment.setNavigationClickListener(null)
                homePageFragment.setShowMenu(false)
                homePageFragment.setTitle(homePageFragment.getString(R.string.selfie_tracker))
                homePageFragment.resetLayout()
            }
            // Selfie selector and post-to-community take their title from the destination's label
            // in the navigation graph and change nothing else.
            R.id.selfieSelectorFragment, R.id.postToCommunityFragment -> homePageFragment.setTitle(destination.label.toString() + "")
            R.id.progressGalleryFragment -> {
                homePageFragment.resetToolbar()
                // Progress gallery shows the fragment's back icon, wired to
                // ChildNavBackClickListener; no branch in this listener hides that icon again.
                homePageFragment.requireView().findViewById<ImageView>(R.id.backIcon).visibility = View.VISIBLE
                homePageFragment.requireView().findViewById<ImageView>(R.id.backIcon).setOnClickListener(ChildNavBackClickListener(homePageFragment))
                homePageFragment.setTitle("Progress Gallery")
            }
            // Product detail only hides the bottom bar, undoing the visibility set at the top.
            R.id.productDetailFragment -> homePageFragment.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigationView).visibility = View.GONE
        }
    }
}
