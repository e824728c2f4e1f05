/*
 * Passes its fixed reminder to the adapter's reminderItemListener each time the view is clicked.
 */
package app.adapters

import android.view.View
import com.lorratro.lorratro.model.db.table.Reminder

class ReminderClickListener(val adapter: ReminderListAdapter, val reminder: Reminder)
    :View.OnClickListener {

    override fun onClick(view: View?){
        adapter.reminderItemListener.onReminderClicked(reminder)
    }
}
