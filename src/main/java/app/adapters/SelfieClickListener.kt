/*
 * On click, sends the bound selfie and its stored position to the optional callback. It does this
 * only while the holder is still attached at an adapter position.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorratro.lorratro.model.db.table.Selfie

class SelfieClickListener(
    val holder: SelfieViewHolder,
    val listener: SelfieAdapter.SelfieClickCallback?,
    val selfie: Selfie,
    val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        if (holder.adapterPosition != RecyclerView.NO_POSITION && listener != null) {
            listener.callback.invoke(selfie, position)
        }
    }
}
