package app.community.postlist

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.databinding.CardPostBinding
import app.listeners.hideLayout
import app.listeners.showLayout

import com.lorratro.lorratro.domainmodels.community.CommunityPost

class PostViewHolder(
    val viewBinding: CardPostBinding
) : RecyclerView.ViewHolder(viewBinding.root) {

    val context: Context = itemView.context

    fun removeHug(
        view: TextView,
        layout: LinearLayout,
        post: CommunityPost,
        type: String,
        listener: PostItemClickListener
    ) {
        // The counter changes only when it holds a plain integer, e.g. "12" becomes "11".
        // coerceAtLeast stops "0" from turning into "-1".
        if (view.text.toString().toIntOrNull() != null) {
            view.text =
                (view.text.toString().toInt() - 1)
                    .coerceAtLeast(0).toString()
        }
        layout.hideLayout()
        // The source view is always "progress_card", whatever screen hosts the card.
        listener.onHugToggled("progress_card", post.id.toString(), type, true)
    }

    fun addHug(
        view: TextView,
        layout: LinearLayout,
        post: CommunityPost,
        type: String,
        listener: PostItemClickListener
    ) {
        // "7" becomes "8". Non-numeric text is left as is, but the hug is still reported.
        if (view.text.toString().toIntOrNull() != null) {
            view.text =
                (view.text.toString().toInt() + 1)
                    .toString()
        }
        layout.showLayout()
        listener.onHugToggled("progress_card", post.id.toString(), type, false)
    }

}
