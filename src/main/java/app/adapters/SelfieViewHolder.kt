/*
 * A plain holder for a selfie row; the adapter looks up its child views itself.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SelfieViewHolder(view: View) : RecyclerView.ViewHolder(view)
