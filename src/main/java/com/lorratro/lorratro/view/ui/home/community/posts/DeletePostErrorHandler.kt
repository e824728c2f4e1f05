package com.lorratro.lorratro.view.ui.home.community.posts

import androidx.core.view.isVisible
import app.showError
import app.ui.common.toErrorResult

/**
 * On a failed delete, the error is shown and the progress bar from the delete action is hidden
 * again.
 */
class DeletePostErrorHandler(private val fragment: CommunityPostsFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.showError(error.toErrorResult())
        fragment.viewBinding.progressBar.isVisible = false
    }
}
