/*
 * Lets post cards report taps and hug toggles to their host and hand image loading over to it.
 */
package app.community.postlist

import android.widget.ImageView

import com.lorratro.lorratro.domainmodels.community.CommunityPost

interface PostItemClickListener {
    fun onPostClick(post: CommunityPost)
    /**
     * hugRemoved is true when the hug is being taken back and false when one is added.
     */
    fun onHugToggled(
        sourceView: String,
        postId: String,
        type: String,
        hugRemoved: Boolean
    )

    fun loadImage(view: ImageView, mediaUrl: String?)

}
