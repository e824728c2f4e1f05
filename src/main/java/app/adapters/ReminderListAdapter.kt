/*
 * Shows Reminder rows in a RecyclerView through data binding, with ListAdapter diffing list
 * updates via Reminder.DIFF_ITEM_CALLBACK. Row taps go straight to the supplied
 * ReminderItemListener, while switch changes go through a ReminderToggleHandler built on each
 * bind.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReminderBinding
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.view.adapters.ReminderToggleHandler
import org.jetbrains.anko.sdk25.coroutines.onCheckedChange

class ReminderListAdapter(
    val reminderItemListener: ReminderItemListener
) : ListAdapter<Reminder, RecyclerView.ViewHolder>(
    Reminder.DIFF_ITEM_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ReminderBinding = ReminderBinding.inflate(layoutInflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reminder = getItem(position)
        val viewHolder = holder as BindingViewHolder
        viewHolder.binding.setReminder(reminder)

        // Listeners are reattached on every bind because recycled holders are reused for other
        // positions; each lambda captures this bind's reminder.
        holder.itemView.setOnClickListener {
            reminderItemListener.onReminderClicked(reminder)
        }

        // Anko's coroutine variant runs the handler with a coroutine scope as receiver, which is
        // passed on to the toggle handler.
        viewHolder.binding.reminderSwitch.onCheckedChange { button, checked ->
            ReminderToggleHandler(reminder, this@ReminderListAdapter).invoke(this, button!!, checked)
        }
    }
}
