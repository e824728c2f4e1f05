/*
 * Builds and binds the paging footer or header rows for the posts list. While a page loads, the
 * row shows only a spinner. After an error, it shows the error message with a retry button whose
 * holder gets the shared RetryHolder.
 */
package app.community.postlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

import app.databinding.ProgressButtonViews
import app.listeners.getErrorMessage

import com.lorratro.lorratro.R

class PostsLoadStateAdapter(
    private val listener: RetryHolder
) : LoadStateAdapter<LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        // set error message
        if (loadState is LoadState.Error) {
            holder.itemBinding.label.text = loadState.error.getErrorMessage()
        }

        val isLoading = loadState is LoadState.Loading
        holder.itemBinding.progressBar.isVisible = isLoading
        holder.itemBinding.label.isVisible = !isLoading
        holder.itemBinding.button.isVisible = !isLoading
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_load_state, parent, false)
        val binding = ProgressButtonViews.bind(view)
        return LoadStateViewHolder(binding, listener)
    }
}
