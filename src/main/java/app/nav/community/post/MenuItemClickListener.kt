/*
 * Routes a view click to the fragment's onOptionsItemSelected with the menu item given at
 * construction.
 */
package app.nav.community.post

import android.view.MenuItem
import android.view.View
import com.lorratro.lorratro.view.ui.home.community.createpost.PostToCommunityFragment

class MenuItemClickListener(
    private val fragment: PostToCommunityFragment,
    private val menuItem: MenuItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onOptionsItemSelected(menuItem)
    }
}
