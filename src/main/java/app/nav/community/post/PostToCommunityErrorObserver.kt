/*
 * Passes each error event on the create-post screen to ShowErrorAction through consumeWith, after
 * casting the emission to an Event2 of ResultState.
 */
package app.nav.community.post

import app.common.ui.Event2
import app.result.ResultState
import com.lorratro.lorratro.view.ui.home.community.createpost.PostToCommunityFragment
import com.lorratro.lorratro.view.ui.home.community.createpost.ShowErrorAction
import androidx.lifecycle.Observer

class PostToCommunityErrorObserver(private val fragment: PostToCommunityFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        (t as Event2<ResultState>)
            .consumeWith(ShowErrorAction(fragment))
    }
}
