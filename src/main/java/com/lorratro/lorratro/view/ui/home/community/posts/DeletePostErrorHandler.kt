/*
 * Reports a failed post deletion on the fragment's view and hides the progress bar shown when the
 * delete started.
 */
package com.lorratro.lorratro.view.ui.home.community.posts

import androidx.core.view.isVisible
import app.common.ui.toErrorResult
import app.listeners.showViewError

class DeletePostErrorHandler(private val fragment: CommunityPostsFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.showViewError(error.toErrorResult())
        fragment.viewBinding.progressBar.isVisible = false
    }
}
