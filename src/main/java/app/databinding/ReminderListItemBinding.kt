/*
 * Binds one reminder row, computing the time line, title and on/off switch from a Reminder. It
 * observes no fields, so only setReminder (bit 2) or a full rebind (bit 4) makes executeBindings
 * rewrite the views. The mask is read and cleared under a lock, as in the other binding.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.db.table.WEEKLY
import java.util.concurrent.TimeUnit

/**
 * Slots 1 to 3 go to the base class views and slot 0 becomes rootLayout; the 0 passed on means no
 * observed local fields.
 */
open class ReminderListItemBinding private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : ReminderBinding(
        bindingComponent, root, 0,
        bindings[2] as TextView,
        bindings[1] as TextView,
        bindings[3] as SwitchCompat
) {

    constructor(
            bindingComponent: DataBindingComponent?,
            root: View
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

    /**
     * Bit 2 is the reminder and bit 4 a full rebind; init replaces the -1 with 4.
     */
    var dirtyFlags = -1L
    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout

    init {
        rootLayout.setTag(null)
        timeView.setTag(null)
        titleView.setTag(null)
        reminderSwitch.setTag(null)
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun setReminder(reminder: Reminder?) {
        this.reminder = reminder
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Only variable id 2, the reminder, is accepted; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 2) return false
        setReminder(variable as Reminder?)
        return true
    }

    /**
     * Nothing is registered for observation, so no field change is ever handled here.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        // With a null reminder every output keeps its default, so the row is cleared: both texts
        // are null and the switch is unchecked.
        val reminder: Reminder? = this.reminder
        var isOn = false
        var dayString: String? = null
        var reminderTitle: String? = null
        if (dirty and 6L != 0L) {
            if (reminder != null) {
                isOn = reminder.isOn
                reminderTitle = reminder.title
                val time = TimeUnit.MILLISECONDS
                // reminder.time is read as milliseconds, and the minutes are the total minutes
                // less the whole hours. For example, 34,200,000 ms gives 9 hours and 570 − 540 =
                // 30 minutes, "9:30". Hours are not wrapped, so 90,000,000 ms gives "25:00".
                val timeString = String.format(
                        "%d:%02d", time.toHours(reminder.time),
                        time.toMinutes(reminder.time) - TimeUnit.HOURS.toMinutes(
                                time.toHours(
                                        reminder.time
                                )
                        )
                )
                // remind type 7 is a weekly reminder, anything else is daily
                if (reminder.remindType == WEEKLY) {
                    // Day codes map to full names, so "Mon" gives "Weekly, Monday 9:30". An
                    // unknown code leaves the name empty, giving "Weekly,  9:30" with two spaces.
                    dayString = "Weekly, " + when (reminder.day) {
                        "Sun" -> "Sunday"
                        "Mon" -> "Monday"
                        "Tue" -> "Tuesday"
                        "Wed" -> "Wednesday"
                        "Thu" -> "Thursday"
                        "Fri" -> "Friday"
                        "Sat" -> "Saturday"
                        else -> ""
                    } + " " + timeString
                } else {
                    // A non-weekly row reads, for example, "Daily 9:30".
                    dayString = "Daily $timeString"
                }
            }
        }
        if (dirty and 6L != 0L) {
            TextViewBindingAdapter.setText(
                    timeView, dayString
            )
            TextViewBindingAdapter.setText(
                    titleView, reminderTitle
            )
            // The switch is written only when its state differs.
            if (reminderSwitch.isChecked != isOn) {
                reminderSwitch.isChecked = isOn
            }
        }
    }
}
