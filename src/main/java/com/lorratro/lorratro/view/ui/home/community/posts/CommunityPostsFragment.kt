/*
 * Shows a paged list of community posts from a Koin-injected view model, with a retry footer and
 * swipe-to-refresh. Tapping a post opens an action dialog whose callback shows the progress bar
 * and observes a delete request. Tapping an image navigates to a full-screen picture with a
 * shared-element transition. Helper observers and listeners get the fragment itself and reach back
 * through its public viewBinding and postsAdapter, so viewBinding must be inflated in onCreateView
 * before any of them run.
 */
package com.lorratro.lorratro.view.ui.home.community.posts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.databinding.CommunityPostsFragmentBinding
import app.ui.listeners.BackstackLoggingFragment
import app.community.postlist.ActionBottomCommunityToFullScreenPicture
import app.community.postlist.CommunityPostsLoadCallback
import app.community.postlist.PagingStateObserver
import app.community.postlist.CommunityPostsRefreshListener
import app.community.postlist.CommunityPostsViewModel
import app.community.postlist.DeletePostObserver
import app.community.postlist.PostsLoadStateAdapter
import app.community.postlist.NavigateToPostClickListener
import app.community.postlist.PagingDataObserver
import app.community.postlist.PostAdapter
import app.community.postlist.PostItemClickListener
import app.community.postlist.RetryHolder
import app.community.postactions.ActionCallbackAdapter
import app.community.postactions.PostActionsDialogFragment
import com.lorratro.lorratro.domainmodels.community.CommunityPost
import com.lorratro.lorratro.domainmodels.community.LikeInfo
import com.lorratro.lorratro.view.utils.error.addLoadStatesListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CommunityPostsFragment : BackstackLoggingFragment() {

    /**
     * One-shot flag set when a new post is reported; the next load-state callback consumes it and
     * jumps to position 0, so the refreshed top of the list is shown.
     */
    private var scrollToTop = false

    private val viewModel: CommunityPostsViewModel by viewModel()

    lateinit var viewBinding: CommunityPostsFragmentBinding

    /**
     * Public so helper actions can refresh it; being a fragment field, the same adapter is
     * reattached each time onViewCreated runs for a recreated view.
     */
    val postsAdapter = PostAdapter(
        object : PostItemClickListener {
            override fun onPostClick(post: CommunityPost) = showPostActionsDialog(post)
            // hugRemoved becomes dislike, so toggling a hug off sends the same like request marked
            // as a dislike.
            override fun onHugToggled(
                contentType: String,
                contentId: String,
                iconType: String,
                hugRemoved: Boolean
            ) = viewModel.like(
                LikeInfo(
                    contentType = contentType,
                    contentId = contentId,
                    iconType = iconType,
                    dislike = hugRemoved
                )
            )

            // Despite its name, this navigates to the full-screen picture for url, passing the
            // tapped image as the shared element named "selfie".
            override fun loadImage(imageView: ImageView, url: String?) {
                val extras = ActivityNavigatorExtras(
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        Pair<View, String>(imageView, "selfie")
                    )
                )
                findNavController().navigate(
                    ActionBottomCommunityToFullScreenPicture(
                        url
                    ),
                    extras
                )
            }
        }
    )

    private fun showPostActionsDialog(post: CommunityPost) {
        PostActionsDialogFragment().apply {
            arguments = bundleOf("postArgument" to post)
            // Inside apply, plain this is the dialog, so the fragment's binding and view lifecycle
            // owner are named explicitly; DeletePostErrorHandler and DeletePostSuccessAction both
            // clear the progress bar again.
            actionListener = ActionCallbackAdapter {
                this@CommunityPostsFragment.viewBinding.progressBar.isVisible = true
                viewModel.deletePost(post.id)
                    .observe(
                        this@CommunityPostsFragment.viewLifecycleOwner,
                        DeletePostObserver(this@CommunityPostsFragment)
                    )
            }
        }.show(childFragmentManager, "postActions")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = CommunityPostsFragmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.lifecycleOwner = viewLifecycleOwner

        viewBinding.postsRecyclerView.adapter = postsAdapter.withLoadStateFooter(
            PostsLoadStateAdapter(RetryHolder {
                postsAdapter.retry()
            })
        )
        // The observation is bound to viewLifecycleOwner, so it stops with the view even though
        // the launch uses the fragment's own lifecycleScope.
        lifecycleScope.launch {
            viewModel.posts.observe(viewLifecycleOwner, PagingDataObserver(this@CommunityPostsFragment))
        }
        viewModel.pagingState.observe(viewLifecycleOwner, PagingStateObserver(this))
        viewBinding.postButton.setOnClickListener(NavigateToPostClickListener(this))

        viewBinding.swipeRefreshLayout.setOnRefreshListener(CommunityPostsRefreshListener(this))
        // Every load-state change clears the swipe spinner and consumes any pending scrollToTop,
        // so the jump runs at most once per created post.
        postsAdapter.addLoadStateListener {
            viewBinding.swipeRefreshLayout.isRefreshing = false
            if (scrollToTop) {
                scrollToTop = false
                viewBinding.postsRecyclerView.scrollToPosition(0)
            }
        }
        postsAdapter.addLoadStatesListener(CommunityPostsLoadCallback(this))

        // Only a true flag refreshes; a missing key reads as false through Bundle.getBoolean's
        // default, so nothing happens.
        setFragmentResultListener("postCreated") { _, bundle ->
            val result = bundle.getBoolean("postCreated")
            if (result) {
                postsAdapter.refresh()
                scrollToTop = true
            }
        }
    }
}
