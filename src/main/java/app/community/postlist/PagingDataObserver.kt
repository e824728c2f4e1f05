/*
 * Submits each emitted PagingData of posts to the fragment's adapter under the fragment's view
 * lifecycle, so loading stops with the view.
 */
package app.community.postlist

import com.lorratro.lorratro.domainmodels.community.CommunityPost
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import androidx.lifecycle.Observer
import androidx.paging.PagingData

class PagingDataObserver(private val fragment: CommunityPostsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        @Suppress("UNCHECKED_CAST")
        val pagingData = t as PagingData<CommunityPost>? ?: return
        val adapter = fragment.postsAdapter
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        adapter.submitData(lifecycle, pagingData)
    }
}
