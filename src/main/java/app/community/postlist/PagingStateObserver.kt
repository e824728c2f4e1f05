/*
 * Casts each emitted value to Event2<ResultState> and passes it to consumeWith with a new
 * ResultStateHandler for the fragment. A value of any other class makes the cast throw.
 */
package app.community.postlist

import app.common.ui.Event2
import app.result.ResultState
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import com.lorratro.lorratro.view.ui.home.community.posts.ResultStateHandler
import androidx.lifecycle.Observer

class PagingStateObserver(private val fragment: CommunityPostsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        (t as Event2<ResultState>).consumeWith(ResultStateHandler(fragment))
    }
}
