/*
 * Maps layout ids and root-view tags to binding classes for DataBindingUtil. getLayoutId turns a
 * root view's tag of the form "layout/<name>_0" into a layout id, and getDataBinder builds the
 * binding for that id from the inflated view. An unknown tag gives 0 and an unknown id gives null.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.CheckoutFragmentBinding;
import app.databinding.CreateReminderFragmentBinding2;
import app.databinding.FragmentProductCheckoutBinding;
import app.databinding.RenewMembershipBinding;
import app.databinding.UpsellPlansBinding;

import com.lorratro.lorratro.R;

/**
 * What the data binding compiler generates for an app (DataBindingUtil loads it by this name): the
 * hand-kept binding class of each layout that the app inflates through DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_product_detail) return new FragmentProductCheckoutBinding(component, view);
        if (layoutId == R.layout.fragment_product_checkout) return new CheckoutFragmentBinding(component, view);
        if (layoutId == R.layout.fragment_create_reminder) return new CreateReminderFragmentBinding2(component, view);
        if (layoutId == R.layout.fragment_plan_upsell) return new UpsellPlansBinding(component, view);
        if (layoutId == R.layout.fragment_renew_membership) return new RenewMembershipBinding(component, view);
        // Any id not listed here gets no binding, and that includes 0 from an unmatched tag.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts inflated as several root views never get a binding here, because every call
        // returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_product_detail_0".equals(tag)) return R.layout.fragment_product_detail;
        if ("layout/fragment_product_checkout_0".equals(tag)) return R.layout.fragment_product_checkout;
        if ("layout/fragment_create_reminder_0".equals(tag)) return R.layout.fragment_create_reminder;
        if ("layout/fragment_plan_upsell_0".equals(tag)) return R.layout.fragment_plan_upsell;
        if ("layout/fragment_renew_membership_0".equals(tag)) return R.layout.fragment_renew_membership;
        // 0 is never a valid resource id, so it marks a tag that names none of the five layouts.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR id has a name here; every id gives null.
        return null;
    }
}
