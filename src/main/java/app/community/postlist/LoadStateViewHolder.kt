/*
 * Keeps a load-state row's bindings and a RetryHolder, and gives its retry button a
 * RetryClickListener built from the holder itself.
 */
package app.community.postlist

import androidx.recyclerview.widget.RecyclerView

import app.databinding.ProgressButtonViews

class LoadStateViewHolder(
    val itemBinding: ProgressButtonViews,
    val retry: RetryHolder
) : RecyclerView.ViewHolder(itemBinding.container) {

    init {
        itemBinding.button.setOnClickListener(RetryClickListener(this))
    }
}
