/*
 * Forwards a click to the listener's onPostClick with the post captured at construction.
 */
package app.community.postlist

import android.view.View
import com.lorratro.lorratro.domainmodels.community.CommunityPost

class PostClickListener(private val listener: PostItemClickListener, private val item: CommunityPost) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.onPostClick(item)
    }
}
