/*
 * Shows reviews in a RecyclerView, one inflated item_review row per entry with title, text and
 * author. Binding and the item count both read displayedReviews rather than mReviews, so that
 * field alone decides which rows appear.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Review

class ReviewAdapter(var mContext: Context, var mReviews: List<Review>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as the same list as mReviews; assigning another list changes the rows once the
     * adapter is notified.
     */
    var displayedReviews: List<Review> = mReviews

    class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        var reviewView: TextView
        val userView: TextView

        init {
            titleView = itemView.findViewById(R.id.tv_title)
            userView = itemView.findViewById(R.id.tv_user)
            reviewView = itemView.findViewById(R.id.tv_review)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // This cast holds because onCreateViewHolder only ever creates ReviewViewHolder instances.
        val holder = viewHolder as ReviewViewHolder
        holder.titleView.text = displayedReviews[i].tittle
        holder.reviewView.text = displayedReviews[i].review
        // Prefixes the author, so a user value of x shows as "by x".
        holder.userView.text = "by " + displayedReviews[i].user
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_review, viewGroup, false)
        return ReviewViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // The count comes from the displayed list, keeping it in step with onBindViewHolder's
        // indexes.
        return displayedReviews!!.size
    }
}
