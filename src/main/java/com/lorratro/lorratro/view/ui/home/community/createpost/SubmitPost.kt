package com.lorratro.lorratro.view.ui.home.community.createpost

import app.shared.core.getErrorMessage
import app.shared.core.view.common.Event
import app.result.ResultState
import app.shared.core.view.ui.home.community.createpost.PostToCommunityViewModel
import com.lorratro.lorratro.domainmodels.PostInfo
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.exhaustive

/**
 * Runs on viewModelScope, whose main dispatcher allows LiveData values to be set directly.
 */
suspend fun submitPost(viewModel: PostToCommunityViewModel, postInfo: PostInfo) {
    val result = viewModel.repository.createPost(postInfo)
    return viewModel.run {
        // The trailing exhaustive makes this when an expression, so every Resource case must be
        // handled.
        when (result) {
            Resource.Loading -> {
                // A Loading result keeps the screen open without showing an error.
                navigationEvent.value = Event(false)
            }
            is Resource.Success.Data,
            is Resource.Success.Empty -> {
                navigationEvent.value = Event(true)
            }
            is Resource.Error -> {
                navigationEvent.value = Event(false)
                viewErrorEvent.value = Event(ResultState.ResultMessage(result.error.getErrorMessage()))
            }
        }.exhaustive
        // Runs after every outcome, so Post becomes usable again after a failure.
        enabledLiveData.value = false
    }
}
