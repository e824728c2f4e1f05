/*
 * Handles taps on a post card's hug reaction by choosing between removing and adding a hug on the
 * holder. bindView shows the hugs container fully opaque for a post the user has hugged. This
 * listener reads that visibility state to decide which way to toggle.
 */
package app.community.postlist

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import app.listeners.isFullyVisible

import com.lorratro.lorratro.domainmodels.community.CommunityPost

class HugClickListener(
    private val holder: PostViewHolder,
    private val post: CommunityPost,
    private val listener: PostItemClickListener
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(holder) {
            val textView: TextView = viewBinding.hugsCounter
            val hugsContainer: LinearLayout = viewBinding.hugs
            when(viewBinding.hugs.isFullyVisible()){
                true -> {
                    // Hugs are reported with the type "star", the same name as the post's stars
                    // field that fills the hug counter.
                    removeHug(textView, hugsContainer, post, "star", listener)
                }
                false -> {
                    addHug(textView, hugsContainer, post, "star", listener)
                }
            }
        }
    }
}
