/*
 * Rebuilds the activity's options menu on every emission by calling invalidateOptionsMenu; the
 * emitted Boolean itself is not used.
 */
package app.nav.community.post

import com.lorratro.lorratro.view.ui.home.community.createpost.PostToCommunityFragment
import androidx.lifecycle.Observer

class PostToCommunityMenuObserver(private val fragment: PostToCommunityFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        t as Boolean?
        fragment.requireActivity().invalidateOptionsMenu()
    }
}
