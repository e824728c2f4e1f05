/*
 * Passes a ResultState straight to the fragment's showViewError, wrapped as a plain function type
 * for callers.
 */
package com.lorratro.lorratro.view.ui.home.community.posts

import app.listeners.showViewError
import app.result.ResultState

class ResultStateHandler(private val fragment: CommunityPostsFragment) : (ResultState) -> Unit {
    override fun invoke(errorState: ResultState) {
        fragment.showViewError(errorState)
    }
}
