/*
 * Callable action that passes a ResultState error to the post screen's showViewError helper.
 */
package com.lorratro.lorratro.view.ui.home.community.createpost

import app.listeners.showViewError
import app.result.ResultState

class ShowErrorAction(
    private val fragment: PostToCommunityFragment
) : (ResultState) -> Unit {
    override fun invoke(error: ResultState) {
        fragment.showViewError(error)
    }
}
