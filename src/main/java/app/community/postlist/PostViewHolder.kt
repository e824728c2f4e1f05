/*
 * Binds one CommunityPost into a post card and handles local hug toggling. bindView fills the
 * text, counters, reaction opacities and images, and replaces every click listener, so a recycled
 * holder never keeps the previous post's handlers. removeHug and addHug change the hug counter
 * straight from its displayed text and flip the hugs container. Only after that do they notify the
 * PostItemClickListener, so the card changes before anything the listener does.
 */
package app.community.postlist

import android.content.Context
import android.widget.LinearLayout
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.CardPostBinding
import app.listeners.hideLayout
import app.listeners.loadImageOrPlaceholder
import app.listeners.showLayout

import com.lorratro.lorratro.domainmodels.community.CommunityPost

class PostViewHolder(
    val viewBinding: CardPostBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Taken from itemView once, when the holder is created.
     */
    val context: Context = itemView.context

    /**
     * Fills the card and wires its listeners. A reaction the user gave shows fully opaque, the
     * state the reaction listeners read; one or two selfies show as a single or a double image.
     */
    fun bindView(post: CommunityPost, listener: PostItemClickListener) {
        viewBinding.nickname.text = post.nickname
        viewBinding.content.text = post.content
        viewBinding.clapsCounter.text = post.likes.toString()
        viewBinding.heartsCounter.text = post.hearts.toString()
        viewBinding.hugsCounter.text = post.stars.toString()
        viewBinding.claps.alpha = if (post.clapped) 1.0f else 0.5f
        viewBinding.hearts.alpha = if (post.hearted) 1.0f else 0.5f
        viewBinding.hugs.alpha = if (post.hugged) 1.0f else 0.5f
        viewBinding.claps.setOnClickListener(ClapsClickListener(this, post, listener))
        viewBinding.hearts.setOnClickListener(HeartsClickListener(this, post, listener))
        viewBinding.hugs.setOnClickListener(HugClickListener(this, post, listener))
        // A post counts as double only when selfie2 is neither null nor empty; for example,
        // selfie2 = "" shows selfie1 alone in singleImage.
        val double = !post.selfie2.isNullOrEmpty()
        viewBinding.singleImage.visibility = if (double) View.GONE else View.VISIBLE
        viewBinding.doubleImages.visibility = if (double) View.VISIBLE else View.GONE
        if (double) {
            viewBinding.doubleImage1.loadImageOrPlaceholder(post.selfie1)
            viewBinding.doubleImage2.loadImageOrPlaceholder(post.selfie2)
        } else {
            viewBinding.singleImage.loadImageOrPlaceholder(post.selfie1)
        }
        // All three image listeners are set even on a hidden view, so a recycled card that later
        // switches layout still points at the current post.
        viewBinding.singleImage.setOnClickListener(SingleImageClickListener(listener, this, post))
        viewBinding.doubleImage1.setOnClickListener(DoubleImage1ClickListener(listener, this, post))
        viewBinding.doubleImage2.setOnClickListener(DoubleImage2ClickListener(listener, this, post))
        // Only the author's own card has the menu that leads to deleting it.
        viewBinding.menu.visibility = if (post.isMyPost) View.VISIBLE else View.GONE
        viewBinding.menu.setOnClickListener(PostClickListener(listener, post))
    }

    fun removeHug(
        view: TextView,
        layout: LinearLayout,
        post: CommunityPost,
        type: String,
        listener: PostItemClickListener
    ) {
        // The new count comes from the text on screen, not from the post, and text that is not an
        // integer is left as it is. For example, "3" becomes "2", and "0" stays "0" because of
        // coerceAtLeast.
        if (view.text.toString().toIntOrNull() != null) {
            view.text =
                (view.text.toString().toInt() - 1)
                    .coerceAtLeast(0).toString()
        }
        layout.hideLayout()
        // The post id is passed as a string with the source "progress_card" and hugRemoved set to
        // true.
        listener.onHugToggled("progress_card", post.id.toString(), type, true)
    }

    fun addHug(
        view: TextView,
        layout: LinearLayout,
        post: CommunityPost,
        type: String,
        listener: PostItemClickListener
    ) {
        // There is no upper bound here, so "9" becomes "10"; text that is not an integer is left
        // as it is, as in removeHug.
        if (view.text.toString().toIntOrNull() != null) {
            view.text =
                (view.text.toString().toInt() + 1)
                    .toString()
        }
        layout.showLayout()
        listener.onHugToggled("progress_card", post.id.toString(), type, false)
    }

}
