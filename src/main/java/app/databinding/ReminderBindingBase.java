/*
 * Abstract binding for the reminders layout. It keeps the two reminder containers and the list,
 * holds a view model slot, and offers an inflate helper that returns the concrete
 * FragmentReminderBinding. The toolbar passed to the constructor is not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorratro.lorratro.R;
import com.lorratro.lorratro.viewmodel.ReminderViewModel;

public abstract class ReminderBindingBase extends ViewDataBinding
{
    public static final int ZERO;
    public final RelativeLayout addReminderLayout;
    public final RelativeLayout remindersLayout;
    public final RecyclerView remindersList;
    protected ReminderViewModel mViewModel;

    static {
        ZERO = 0;
    }

    public ReminderBindingBase(final Object o, final View root, final int n, final RelativeLayout remindersLayout, final RelativeLayout addReminderLayout, final RecyclerView remindersList, final Toolbar toolbar) {
        super(o, root, n);
        this.remindersLayout = remindersLayout;
        this.addReminderLayout = addReminderLayout;
        this.remindersList = remindersList;
    }

    public static ReminderBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates fragment_reminders under parent, attaching only when attachToParent is true,
        // and wraps the root in FragmentReminderBinding with no binding component.
        return new FragmentReminderBinding(null, inflater.inflate(R.layout.fragment_reminders, parent, attachToParent));
    }

    public ReminderViewModel getViewModel() {
        // Returns null until something assigns mViewModel, since the field starts unset.
        return mViewModel;
    }

    public abstract void setViewModel(final ReminderViewModel p0);
}
