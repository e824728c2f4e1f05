/*
 * Pages a user's progress cards into Paging 3 using zero-based integer page numbers. Every failure
 * becomes LoadResult.Error instead of being thrown.
 */
package com.lorratro.lorratro.model.repository.community

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.google.gson.Gson
import com.lorratro.lorratro.model.dataclass.ProgressCard
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

private const val START_PAGE = 0

class PostsPagingSource(
    private val communityApi: CommunityApi,
    private val userId: Long,
) : PagingSource<Int, ProgressCard>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProgressCard> {
        return try {
            // The key is null on the first load, so loading starts at page 0.
            val nextPage = params.key ?: START_PAGE
            val response = communityApi.getCommunityPosts(userId, nextPage)

            Timber.d("===> posts paging: ${Gson().toJson(response.progressCards)}")

            // Loading page 3 with cards gives keys 2 and 4. Page 0 has no previous key. An empty
            // page ends appending.
            LoadResult.Page(response.progressCards,
                if (nextPage == START_PAGE) null else nextPage - 1,
                if (response.progressCards.isEmpty()) null else nextPage + 1)
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    /**
     * Null makes every refresh restart from START_PAGE rather than near the current scroll
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, ProgressCard>): Int? = null
}
