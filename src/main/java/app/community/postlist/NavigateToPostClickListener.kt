package app.community.postlist

import android.view.View
import com.lorratro.lorratro.R
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import e.y.b_2

class NavigateToPostClickListener(private val fragment: CommunityPostsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is ignored, so every click fires the same action id.
        androidx.fragment.R.animator.k(fragment).n(
            b_2(R.id.action_bottom_community_to_postToCommunityFragment)
        )
    }
}
