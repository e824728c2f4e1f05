/*
 * A bare holder; binding code finds each child view by id when needed.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ShipmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
