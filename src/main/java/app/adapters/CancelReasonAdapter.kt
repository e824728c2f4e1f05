/*
 * Lists cancellation reason strings in a RecyclerView, one inflated row per string, and hands the
 * tapped row's text to the CancelReasonClickListener passed in. Rows read the list by position at
 * bind time, so the list's order sets the row order.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorratro.lorratro.R

class CancelReasonAdapter(private val reasons: MutableList<String>, private val membershipCancelationReasonItemClickListener: CancelReasonClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    class CancelReasonViewHolder(view: View): RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CancelReasonViewHolder).apply {
            val title = reasons[position]
            itemView.findViewById<TextView>(R.id.textView).text = title

            // The click listener is built with the reason text itself, not with the position.
            itemView.setOnClickListener(ItemClickListener(membershipCancelationReasonItemClickListener, title))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CancelReasonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cancelation_reason, null))


    override fun getItemCount() = reasons.size

}
