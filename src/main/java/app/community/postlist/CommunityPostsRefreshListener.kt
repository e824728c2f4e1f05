/*
 * Turns a swipe-to-refresh gesture into a refresh of the fragment's paging adapter, which reloads
 * the post list.
 */
package app.community.postlist

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment

class CommunityPostsRefreshListener(private val fragment: CommunityPostsFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.postsAdapter.refresh()
    }
}
