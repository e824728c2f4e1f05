/*
 * Sends community post-creation, delete and like requests through communityApi, and wraps each
 * reply as a Resource using apiCall and toResource. It also exposes a paged stream of community
 * posts. The volatile userId is taken from the stored registration row in appDao and is shared by
 * the requests and the paging source factory. createPost, like and the paging flow each reload
 * userId before they use it, because the load started in init runs asynchronously and may not have
 * finished.
 */
package com.lorratro.lorratro.model.repository.community

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.listeners.createFilePart
import com.lorratro.lorratro.domainmodels.PostInfo
import com.lorratro.lorratro.domainmodels.community.CommunityPost
import com.lorratro.lorratro.domainmodels.community.LikeInfo
import com.lorratro.lorratro.domainmodels.community.toCommunityPost
import com.lorratro.lorratro.model.dataclass.LikeResponse
import com.lorratro.lorratro.model.datatransfermodels.responses.community.CreatePostResponse
import com.lorratro.lorratro.model.datatransfermodels.responses.community.DeletePostResponse
import com.lorratro.lorratro.model.db.dao.AppDao
import com.lorratro.lorratro.model.repository.utils.Resource
import com.lorratro.lorratro.model.repository.utils.apiCall
import com.lorratro.lorratro.model.repository.utils.toResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class CommunityRepository constructor(
    private val communityApi: CommunityApi,
    private val appDao: AppDao
) {
    /**
     * Read by every request and by the paging factory. It is reloaded from the stored account
     * before each request and before paging starts.
     */
    @Volatile
    private var userId: Long = -1

    /**
     * Runs on the IO dispatcher. A missing registration row gives -1, and the value is both stored
     * in userId and returned.
     */
    private suspend fun refreshUserId(): Long = withContext(Dispatchers.IO) {
        (appDao.getRegistrationTableSync()?.id ?: -1).toLong().also { userId = it }
    }
    init {
        // Loads the stored account id; stays -1 when there is no account.
        GlobalScope.launch(Dispatchers.IO) {
            refreshUserId()
        }
    }

    suspend fun createPost(
        postInfo: PostInfo
    ): Resource<CreatePostResponse> = withContext(Dispatchers.IO) {

        // The first selfie is always sent as a file part, while the second is sent only when
        // image2Url is non-null; otherwise null is passed for it.
        val image1Part = File(postInfo.image1Url).createFilePart("progress_card[selfie_1_photo]")
        val image2Part = postInfo.image2Url?.let {
            File(it).createFilePart("progress_card[selfie_2_photo]")
        }

        // Without this, the request could carry -1 if the load started in init has not yet
        // completed.
        refreshUserId()
        apiCall {
            communityApi.createPost(
                userId,
                postInfo.nickname.toRequestBody("text/plain".toMediaTypeOrNull()),
                postInfo.content.toRequestBody("text/plain".toMediaTypeOrNull()),
                postInfo.selfie1Day,
                image1Part,
                postInfo.selfie2Day,
                image2Part
            )
        }.toResource()
    }

    fun getCommunityPosts(): Flow<PagingData<CommunityPost>> {
        // onStart reloads userId before upstream collection begins, so each source built by the
        // factory gets the reloaded id.
        return Pager(
            config = PagingConfig(pageSize = 30),
            pagingSourceFactory = { PostsPagingSource(communityApi, userId) }
        ).flow.onStart { refreshUserId() }.map { progressCardsPagingData ->
            progressCardsPagingData.map { it.toCommunityPost(it.userId == userId) }
        }
    }

    /**
     * Sends only the post id and does not read or refresh userId.
     */
    suspend fun deletePost(postId: Long): Resource<DeletePostResponse> {
        return apiCall { communityApi.deletePost(postId) }.toResource()
    }

    /**
     * The current account id is reloaded first and then sent along with the like or dislike
     * details.
     */
    suspend fun like(likeInfo: LikeInfo): Resource<LikeResponse> {
        refreshUserId()
        return apiCall {
            communityApi.like(
                likeInfo.contentType,
                likeInfo.contentId,
                likeInfo.iconType,
                userId,
                likeInfo.dislike
            )
        }.toResource()
    }

    companion object {
        private const val DEFAULT_POSTS_PAGE_SIZE = 50
    }
}
