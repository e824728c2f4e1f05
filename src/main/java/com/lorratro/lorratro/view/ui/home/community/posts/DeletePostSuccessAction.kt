/*
 * After a successful deletion, refreshes the post list and hides the progress bar through a
 * runnable posted 30 ms later.
 */
package com.lorratro.lorratro.view.ui.home.community.posts

import app.community.postlist.HideProgressRunnable

class DeletePostSuccessAction(private val fragment: CommunityPostsFragment) : () -> Unit {
    override fun invoke() {
        fragment.postsAdapter.refresh()
        fragment.viewBinding.progressBar
            .postDelayed(HideProgressRunnable(fragment), 30L)
    }
}
