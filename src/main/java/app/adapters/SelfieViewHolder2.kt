/*
 * Holder for one selfie thumbnail view; it adds nothing to RecyclerView.ViewHolder.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SelfieViewHolder2(view: View): RecyclerView.ViewHolder(view) {
}
