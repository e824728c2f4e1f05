package app.community.postlist

import com.lorratro.lorratro.domainmodels.community.CommunityPost
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import e.t.z_2
import e.z.y_2

class PagingDataObserver(private val fragment: CommunityPostsFragment) : z_2<Any?> {
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val pagingData = t as y_2<CommunityPost>? ?: return
        val adapter = fragment.postsAdapter
        // Submission is tied to the view's lifecycle rather than the fragment's own.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        adapter.b_4.submitData(lifecycle, pagingData)
    }
}
