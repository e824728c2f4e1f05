/*
 * Calls the hideKeyboard extension on the fragment's activity when clicked; requireActivity throws
 * if the fragment is not attached.
 */
package app.nav.community.post

import android.view.View
import app.listeners.hideKeyboard
import com.lorratro.lorratro.view.ui.home.community.createpost.PostToCommunityFragment

class ActivityClickListener(private val fragment: PostToCommunityFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().hideKeyboard(fragment.requireActivity())
    }
}
