/*
 * Abstract binding base for the renew-membership layout. It keeps the toolbar container and
 * content layout, the two views RenewMembershipBinding and RenewMembershipRootBinding update. It
 * also holds the public viewModel field those classes set in setViewModel and read when binding
 * and on click. The texts and the toolbar are dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lorratro.lorratro.viewmodel.RenewMembershipViewModel;

public abstract class RenewMembershipBindingBase extends ViewDataBinding
{
    public final ConstraintLayout contentLayout;
    public RenewMembershipViewModel viewModel;
    public final RelativeLayout toolbarContainer;

    public RenewMembershipBindingBase(final Object bindingComponent, final View root, final int n, final TextView textView, final RelativeLayout relativeLayout, final RelativeLayout toolbarContainer, final TextView textView2, final ConstraintLayout contentLayout, final Toolbar toolbar) {
        super(bindingComponent, root, n);
        this.toolbarContainer = toolbarContainer;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(final RenewMembershipViewModel p0);
}
