/*
 * Holds a reminder row binding and uses its root as the item view.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReminderBinding

class BindingViewHolder(var binding: ReminderBinding) : RecyclerView.ViewHolder(binding.root)
