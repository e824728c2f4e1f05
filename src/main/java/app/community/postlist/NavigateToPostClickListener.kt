/*
 * On click, navigates from the community posts fragment with its NavController along an action
 * that carries no arguments.
 */
package app.community.postlist

import android.view.View
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment

class NavigateToPostClickListener(private val fragment: CommunityPostsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // findNavController throws if the fragment is not hosted under a NavHostFragment.
        NavHostFragment.findNavController(fragment).navigate(
            ActionOnlyNavDirections(R.id.action_bottom_community_to_postToCommunityFragment)
        )
    }
}
