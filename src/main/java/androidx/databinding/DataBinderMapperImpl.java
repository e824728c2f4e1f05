package androidx.databinding;

import android.view.View;

import com.lorratro.lorratro.R;

import app.databinding.CreateReminderFragmentBinding2;

/**
 * The layout-to-binding map that DataBindingUtil reads (the Android build writes this class from the layouts
 * that declare data variables): each such layout with the binding class that the tree holds for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_create_reminder) return new CreateReminderFragmentBinding2(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_create_reminder_0".equals(tag) ? R.layout.fragment_create_reminder : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
