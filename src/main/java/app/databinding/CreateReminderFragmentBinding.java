package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.lorratro.CreateReminderFragment;

import app.viewmodel.ReminderViewModel;

/**
 * reminderModel and fragment are not set by the constructor; the abstract setters are the way to
 * supply them.
 */
public abstract class CreateReminderFragmentBinding extends ViewDataBinding {
    public ReminderViewModel reminderModel;

    public CreateReminderFragment fragment;

    public final RelativeLayout backButton;

    public final TextView dateText;

    public final RelativeLayout endTimeLayout;

    public final TextInputEditText reminderInput;

    public final RelativeLayout startTimeLayout;

    public final RelativeLayout toolbarLayout;

    /**
     * paramView2 and paramToolbar are not kept; dateText is the single TextView, and the four
     * RelativeLayouts map in order to backButton, startTimeLayout, endTimeLayout and
     * toolbarLayout.
     */
    public CreateReminderFragmentBinding( Object paramObject, View paramView, int paramInt, RelativeLayout paramRelativeLayout1,  View paramView2,  TextInputEditText paramTextInputEditText,  RelativeLayout paramRelativeLayout2,  RelativeLayout paramRelativeLayout3,  TextView paramTextView,  RelativeLayout paramRelativeLayout4,  Toolbar paramToolbar) {
        super(paramObject, paramView, paramInt);
        this.backButton = paramRelativeLayout1;
        this.reminderInput = paramTextInputEditText;
        this.startTimeLayout = paramRelativeLayout2;
        this.endTimeLayout = paramRelativeLayout3;
        this.dateText = paramTextView;
        this.toolbarLayout = paramRelativeLayout4;
    }

    public abstract void setFragment( CreateReminderFragment paramCreateReminderFragment);

    public abstract void setReminderModel( ReminderViewModel paramReminderViewModel);
}
