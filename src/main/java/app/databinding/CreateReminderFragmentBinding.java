package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.lorratro.lorratro.CreateReminderFragment;

import app.viewmodel.ReminderViewModel2;

/**
 * mReminderModel and mFragment are not set by the constructor; the abstract setters are the way to
 * supply them.
 */
public abstract class CreateReminderFragmentBinding extends ViewDataBinding {
    protected ReminderViewModel2 mReminderModel;

    protected CreateReminderFragment mFragment;

    public final RelativeLayout repeatLayout;

    public final TextView timeTextView;

    public final RelativeLayout saveLayout;

    public final TextInputEditText reminderInput;

    public final RelativeLayout weeklyLayout;

    public final RelativeLayout toolbarLayout;

    /**
     * paramView2 and paramToolbar are not kept; timeTextView is the single TextView, and the four
     * RelativeLayouts map in order to repeatLayout, weeklyLayout, saveLayout and
     * toolbarLayout.
     */
    public CreateReminderFragmentBinding( Object paramObject, View paramView, int paramInt, RelativeLayout paramRelativeLayout1,  View paramView2,  TextInputEditText paramTextInputEditText,  RelativeLayout paramRelativeLayout2,  RelativeLayout paramRelativeLayout3,  TextView paramTextView,  RelativeLayout paramRelativeLayout4,  Toolbar paramToolbar) {
        super(paramObject, paramView, paramInt);
        this.repeatLayout = paramRelativeLayout1;
        this.reminderInput = paramTextInputEditText;
        this.weeklyLayout = paramRelativeLayout2;
        this.saveLayout = paramRelativeLayout3;
        this.timeTextView = paramTextView;
        this.toolbarLayout = paramRelativeLayout4;
    }

    public CreateReminderFragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment( CreateReminderFragment paramCreateReminderFragment);

    public ReminderViewModel2 getViewModel() {
        return mReminderModel;
    }

    public abstract void setViewModel( ReminderViewModel2 paramReminderViewModel);
}
