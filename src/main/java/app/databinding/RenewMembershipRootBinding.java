/*
 * Binds a renew-membership view tree with the same ids, slots and flag scheme as
 * RenewMembershipBinding, except that the content layout keeps a fixed tag instead of having it
 * cleared. The view model's showContent LiveData drives the content layout's visibility, and a
 * toolbar-container click calls reactivateMembership. Each executeBindings pass snapshots and
 * clears the flags, then applies only the updates they call for.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.click.PositionClickListener;
import app.common.ui.BindingAdapters;

import com.lorratro.lorratro.R;
import com.lorratro.lorratro.viewmodel.RenewMembershipViewModel;

public class RenewMembershipRootBinding extends RenewMembershipBindingBase implements PositionClickListener.ItemClickCallback
{
    /**
     * Ids fill slots 2 to 5, and slots 0 and 1, the content layout and toolbar container, are
     * found by mapBindings without an id entry, giving the 6 slots requested below.
     */
    public static final SparseIntArray viewIds;
    public final View.OnClickListener mCallback5;
    // bit 0: showContent changed, bit 1: view model changed, bit 2: full rebind
    public long dirtyFlags;

    static {
        (viewIds = new SparseIntArray()).put(R.id.toolbarRenewMembership, 2);
        RenewMembershipRootBinding.viewIds.put(R.id.closeRenewMembership, 3);
        RenewMembershipRootBinding.viewIds.put(R.id.canceledTextView, 4);
        RenewMembershipRootBinding.viewIds.put(R.id.renewMembershipMessage, 5);
    }

    public RenewMembershipRootBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, RenewMembershipRootBinding.viewIds));
    }

    private RenewMembershipRootBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 1, (TextView) bindings[4], (RelativeLayout) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[5], (ConstraintLayout) bindings[0], (Toolbar) bindings[2]);
        this.dirtyFlags = -1L;
        this.toolbarContainer.setTag(null);
        // Sets a fixed string instead of null, so the content layout stays findable by the tag
        // renewMembershipRoot after binding.
        this.contentLayout.setTag("renewMembershipRoot");
        view.setTag(R.id.dataBinding, this);
        // Its id 1 is not checked in onItemClick, so every click through this listener goes to
        // reactivateMembership.
        this.mCallback5 = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bit 2 (value 4) marks a full pass, which registers the observer and attaches the
            // toolbar listener on the first executeBindings.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RenewMembershipViewModel viewModel = this.viewModel;
        boolean showContent = false;
        // A showContent change alone (flags 1) gives 1 & 7 = 1. Visibility is recomputed, but the
        // click listener is not reattached because bit 2 is clear.
        final long contentFlags = 7L & dirtyFlags;
        if (contentFlags != 0L) {
            final LiveData showContentData = (viewModel != null) ? viewModel.showContent : null;
            // Replaces any earlier registration for local field 0 with the current LiveData, or
            // removes it when the view model is null.
            this.updateLiveDataRegistration(0, showContentData);
            // Missing model, LiveData or value all unbox to false before reaching setVisible.
            showContent = ViewDataBinding.safeUnbox((showContentData != null) ? (Boolean) showContentData.getValue() : null);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Attached only on a full pass, since the listener instance is fixed in the
            // constructor.
            this.toolbarContainer.setOnClickListener(this.mCallback5);
        }
        if (contentFlags != 0L) {
            BindingAdapters.setVisible(this.contentLayout, showContent);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the showContent LiveData, and no other field is registered.
        if (localFieldId != 0) {
            return false;
        }
        final LiveData data = (LiveData) object;
        // Only field id 0 marks bit 0 and returns true, so the framework schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        final RenewMembershipViewModel viewModel = this.viewModel;
        // Without a view model, the click has nothing to call and is dropped.
        if (!((viewModel != null) ? true : false)) {
            return;
        }
        viewModel.reactivateMembership();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the full-rebind bit alone, which the 7 mask treats as covering
            // the other two.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Variable 3 is the view model. Any other id returns false, so the caller knows it was not
        // applied.
        if (3 == n) {
            this.setViewModel((RenewMembershipViewModel) o);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final RenewMembershipViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks the new model, and the rebind that follows re-reads its showContent and
            // moves the observer to it.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }
}
