package app.community.postlist

import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsRegisterObservers2Callback
import e.t.z_2

class CommunityPostsObserver2(private val fragment: CommunityPostsFragment) : z_2<Any?> {
    override fun onChanged(t: Any?) {
        // Casts t to Event2 for the next line; any other type throws ClassCastException.
        t as Event2<*>
        t.consumeWith(CommunityPostsRegisterObservers2Callback(fragment))
    }
}
