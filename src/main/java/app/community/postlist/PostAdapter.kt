/*
 * Paging adapter that shows CommunityPost items as PostViewHolder cards and passes each holder the
 * shared postClickListener. getItemViewType maps every loaded post to the layout_progress_card id.
 * onCreateViewHolder accepts only that id and inflates a CardPostBinding for it.
 */
package app.community.postlist

import android.view.LayoutInflater
import android.view.ViewGroup

import app.databinding.CardPostBinding

import com.lorratro.lorratro.R
import com.lorratro.lorratro.domainmodels.community.CommunityPost

import androidx.paging.PagingDataAdapter

class PostAdapter(
    val postClickListener: PostItemClickListener
) : PagingDataAdapter<CommunityPost, PostViewHolder>(CommunityPost.DIFF_ITEM_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CommunityPost -> R.layout.layout_progress_card
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return when (viewType) {
            R.layout.layout_progress_card -> PostViewHolder(
                CardPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw UnsupportedOperationException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        when (val progress = getItem(position)) {
            is CommunityPost -> {
                holder.bindView(progress, postClickListener)
            }
            // Null items, which PagingDataAdapter returns for placeholders, are left unbound.
            null -> Unit
        }
    }
}
