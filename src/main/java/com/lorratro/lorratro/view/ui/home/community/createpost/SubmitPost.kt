/*
 * Sends a validated PostInfo through the view model's repository and turns the Resource result
 * into view model events: navigation true on success, and navigation false plus an error message
 * on Loading or Error.
 */
package com.lorratro.lorratro.view.ui.home.community.createpost

import app.listeners.getErrorMessage
import app.common.ui.Event2
import app.result.ResultState
import app.nav.community.post.CreatePostViewModel
import com.lorratro.lorratro.domainmodels.PostInfo
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.exhaustive

suspend fun submitPost(viewModel: CreatePostViewModel, postInfo: PostInfo) {
    val result = viewModel.repository.createPost(postInfo)
    return viewModel.run {
        when (result) {
            Resource.Loading -> {
                navigationEvent.value = Event2(false)
            }
            is Resource.Success.Data,
            is Resource.Success.Empty -> {
                navigationEvent.value = Event2(true)
            }
            is Resource.Error -> {
                navigationEvent.value = Event2(false)
                viewErrorEvent.value = Event2(ResultState.ResultMessage(result.error.getErrorMessage()))
            }
        }.exhaustive
        // Runs after every result, so enabledLiveData returns to false and the post button becomes
        // usable again.
        enabledLiveData.value = false
    }
}
