package app.nav.community.post

import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.home.community.createpost.PostToCommunityFragment
import com.lorratro.lorratro.view.ui.home.community.createpost.RegisterObservers3Callback
import e.t.z_2

class PostToCommunityObserver3(private val fragment: PostToCommunityFragment) : z_2<Any?> {
    /**
     * Unlike the other PostToCommunity observers, this one calls consumeWith instead of
     * consumeWithoutValue.
     */
    override fun onChanged(t: Any?) {
        (t as Event2<*>)
            .consumeWith(RegisterObservers3Callback(fragment))
    }
}
