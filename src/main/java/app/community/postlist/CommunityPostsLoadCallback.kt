/*
 * Turns the posts list's paging load states into the fragment's progress bar, swipe spinner and
 * error toasts. onResult looks at the refresh state first. A refresh that is loading shows the
 * progress bar through onEnabled. A refresh error stops both indicators and shows a toast. Once
 * refresh has finished, an error from prepend or append is shown through onException. The callback
 * holds no state of its own and reads and writes the fragment's views directly.
 */
package app.community.postlist

import android.view.View

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import app.listeners.showErrorToast
import app.result.ResultCallback

import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment

class CommunityPostsLoadCallback(
    private val fragment: CommunityPostsFragment
) : ResultCallback {

    override fun onError(e: Throwable) {
        // stop progress bar and swipe refreshing
        fragment.viewBinding.progressBar.visibility = View.GONE
        fragment.viewBinding.swipeRefreshLayout.isRefreshing = false
        fragment.showErrorToast(e)

    }

    override fun onLoading(loading: Boolean) {
    }

    override fun onResult(loadStates: CombinedLoadStates) {
        when (val currentLoadState = loadStates.refresh) {
            is LoadState.Error, is LoadState.Loading -> {
                when (currentLoadState) {
                    is LoadState.Loading -> {
                        // init loading views
                        onEnabled(true)
                    }
                    is LoadState.Error -> {
                        // stop loading views
                        onLoading(false)
                        // onError hides the progress bar and stops the swipe spinner before the
                        // toast, so a failed refresh never leaves an indicator running.
                        onError(currentLoadState.error)
                        // hide loading views
                        onEnabled(false)
                    }
                    else -> {}
                }
            }
            else -> {
                // Refresh has finished at this point, so the full-screen progress bar is hidden
                // before page-edge errors are checked.
                onEnabled(false)
                onLoading(true)
                // A prepend error is chosen over an append error, so when both fail only the
                // prepend error produces a toast.
                val errorState = when {
                    loadStates.prepend is LoadState.Error -> loadStates.prepend as LoadState.Error
                    loadStates.append is LoadState.Error -> loadStates.append as LoadState.Error
                    else -> null
                }
                errorState?.let { state ->
                    onException(state.error)
                }
            }
        }
    }

    override fun onException(error: Throwable) {
        fragment.showErrorToast(error)

    }

    override fun onEnabled(enabled: Boolean) {
        // The progress bar is shown only while the list is empty and the swipe spinner is off, so
        // it never covers loaded posts or doubles the spinner; it goes once loading ends.
        if (!enabled) fragment.viewBinding.progressBar.visibility = View.GONE
        if (fragment.postsAdapter.itemCount == 0) {
            if (!fragment.viewBinding.swipeRefreshLayout.isRefreshing) {
                fragment.viewBinding.progressBar.visibility = if (enabled) View.VISIBLE else View.GONE
            }
        }
    }
}
