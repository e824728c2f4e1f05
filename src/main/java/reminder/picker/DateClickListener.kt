/*
 * On a date click, marks the owning picker as having a selection, posts a DelayedLayoutRunnable on
 * the layout's view to run after 200 ms, and hands the picker's date to its listener if one is
 * set.
 */
package reminder.picker

import android.view.View

internal class DateClickListener(private val owner: ReminderPicker) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.dateSelected = true
        owner.layout.view.postDelayed(DelayedLayoutRunnable(owner.layout), 200)

        owner.listener?.let {
            if (owner.dateSelected) {
                it.onDateTimeSelected(owner.datePicker.date)
            }

        }
    }
}
