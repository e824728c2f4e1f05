/*
 * Holds the paged community post stream for the posts screen and runs post deletion and likes
 * against the repository. Deletion hands its progress back as its own LiveData. Like failures are
 * published through pagingState instead.
 */
package app.community.postlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import app.common.ui.Event2
import app.common.ui.toErrorResult
import app.result.ResultState

import com.lorratro.lorratro.domainmodels.community.CommunityPost
import com.lorratro.lorratro.domainmodels.community.LikeInfo
import com.lorratro.lorratro.model.datatransfermodels.responses.community.DeletePostResponse
import com.lorratro.lorratro.model.repository.community.CommunityRepository
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.doOnError
import kotlinx.coroutines.launch

class CommunityPostsViewModel(
    private val repository: CommunityRepository
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in viewModelScope, so an observer that comes back after a
     * configuration change gets the cached pages instead of a fresh load. The 5000 ms timeout
     * keeps the upstream flow collecting for five seconds after the last observer leaves.
     */
    var posts: LiveData<PagingData<CommunityPost>> = repository.getCommunityPosts()
            .cachedIn(viewModelScope)
            .asLiveData(viewModelScope.coroutineContext, 5000)

    /**
     * Carries error results wrapped in Event2 for the screen to observe.
     */
    var pagingState = MutableLiveData<Event2<ResultState>>()

    /**
     * Each call returns a new LiveData that emits Loading and then the repository's result once it
     * is observed.
     */
    fun deletePost(postId: Long): LiveData<Resource<DeletePostResponse>> = liveData {
        emit(Resource.Loading)
        emit(repository.deletePost(postId))
    }

    fun like(likeInfo: LikeInfo) {
        viewModelScope.launch {
            // Only failures are published; a successful like posts nothing.
            repository.like(likeInfo).doOnError {
                pagingState.value = Event2(it.toErrorResult())
            }
        }
    }
}
