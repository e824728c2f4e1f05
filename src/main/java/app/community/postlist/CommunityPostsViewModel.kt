package app.community.postlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import app.common.ui.Event2
import app.result.ResultState

import com.lorratro.lorratro.domainmodels.community.CommunityPost
import com.lorratro.lorratro.model.repository.community.CommunityRepository

class CommunityPostsViewModel(
    private val repository: CommunityRepository
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a new observer after a configuration
     * change reuses them. The LiveData keeps its upstream for 5000 ms after the last observer
     * leaves.
     */
    var posts: LiveData<PagingData<CommunityPost>> = repository.getCommunityPosts()
            .cachedIn(viewModelScope)
            .asLiveData(viewModelScope.coroutineContext, 5000)

    var pagingState = MutableLiveData<Event2<ResultState>>()

}
