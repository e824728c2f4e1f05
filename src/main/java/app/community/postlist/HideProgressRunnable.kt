/*
 * Hides the posts fragment's progress bar whenever this Runnable is run.
 */
package app.community.postlist

import android.view.View

import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment

class HideProgressRunnable(private val fragment: CommunityPostsFragment) : Runnable {

    override fun run() {
        fragment.viewBinding.progressBar.visibility = View.GONE
    }
}
