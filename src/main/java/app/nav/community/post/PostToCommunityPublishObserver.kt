/*
 * On a publish event, runs OpenSelector101Action for the fragment through consumeWithoutValue, so
 * the event's payload is not read.
 */
package app.nav.community.post

import app.common.ui.Event2
import com.lorratro.lorratro.view.ui.home.community.createpost.PostToCommunityFragment
import com.lorratro.lorratro.view.ui.home.community.createpost.OpenSelector101Action
import androidx.lifecycle.Observer

class PostToCommunityPublishObserver(private val fragment: PostToCommunityFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        (t as Event2<*>)
            .consumeWithoutValue(OpenSelector101Action(fragment))
    }
}
