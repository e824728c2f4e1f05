package app.nav.community.post

import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.home.community.createpost.PostToCommunityFragment
import com.lorratro.lorratro.view.ui.home.community.createpost.RegisterObservers6Callback
import e.t.z_2

class PostToCommunityObserver6(private val fragment: PostToCommunityFragment) : z_2<Any?> {
    /**
     * Any value that is not an Event2 throws ClassCastException here, before the callback runs.
     */
    override fun onChanged(t: Any?) {
        (t as Event2<*>)
            .consumeWithoutValue(RegisterObservers6Callback(fragment))
    }
}
