/*
 * Abstract binding for a row with title and time text views and a switch. It also has a public
 * Reminder field whose setter is left to a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.lorratro.lorratro.R;
import com.lorratro.lorratro.model.db.table.Reminder;

public abstract class ReminderBinding extends ViewDataBinding {
    public Reminder reminder;

    public final SwitchCompat reminderSwitch;

    public final TextView timeView;

    public final TextView titleView;
    /**
     * Arguments are stored in order: the first TextView as titleView, the second as timeView.
     */
    public ReminderBinding(Object obj, View view, int i, TextView textView, TextView textView2, SwitchCompat switchCompat) {
        super(obj, view, i);
        this.titleView = textView;
        this.timeView = textView2;
        this.reminderSwitch = switchCompat;
    }

    /**
     * Inflates item_reminder into parent and returns a ReminderListItemBinding built, with a null
     * DataBindingComponent, from the view that inflate returns.
     */
    public static ReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ReminderListItemBinding(null, inflater.inflate(R.layout.item_reminder, parent, attachToParent));
    }

    public abstract void setReminder(Reminder reminder);
}
