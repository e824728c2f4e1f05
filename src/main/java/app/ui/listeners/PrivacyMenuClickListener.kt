package app.ui.listeners

import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.R.animator
import app.navigateSafely
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.HomePageFragment

class PrivacyMenuClickListener(private val fragment: HomePageFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (fragment.findCachedViewById(R.id.drawerLayout) as DrawerLayout).b(GravityCompat.START, false)
        // This action starts at homePageFragment, the same destination id given to navigateSafely.
        val directions = e.y.b_2(R.id.action_homePageFragment_to_privacyBottomSheet)
        animator.k(fragment).navigateSafely(R.id.homePageFragment, directions)
        // True tells the menu that the click was handled.
        return true
    }
}
