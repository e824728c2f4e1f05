/*
 * Concrete binding for fragment_yes_no. sViewsWithIds gives two guidelines and four views slots 1
 * to 6, and mapBindings fills a 7-slot array with the root at slot 0. The private constructor
 * passes the cast slots to BaseYesNoBinding and keeps the root itself. Nothing is bound, so
 * mDirtyFlags, changed under the object's lock, only marks a pending rebind that executeBindings
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorratro.lorratro.R;

public class YesNoFragmentBinding extends BaseYesNoBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideLeft, 1);
        sViewsWithIds.put(R.id.guideRight, 2);
        sViewsWithIds.put(R.id.are_you_pregnant, 3);
        sViewsWithIds.put(R.id.yes, 4);
        sViewsWithIds.put(R.id.no, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }

    /**
     * Unlike the inherited fields, this one is assigned in this class after super returns, from
     * slot 0.
     */
    public final ConstraintLayout rootLayout;

    public YesNoFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        // Seven slots: the root plus the six IDs in the table.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings((DataBindingComponent) paramDataBindingComponent, paramView, 7, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass constructor
    private YesNoFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
        // Slot 3 goes to the TextView the base class drops. Slot 5 (ID no) becomes titleView and
        // slot 4 (ID yes) becomes countView.
        super((Object) paramDataBindingComponent, paramView, 0, (TextView) bindings[3], (Guideline) bindings[1], (Guideline) bindings[2], (TextView) bindings[5], (ProgressBar) bindings[6], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, then tags the root view with this binding under R.id.dataBinding.
        this.rootLayout.setTag((Object) null);
        paramView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The flag starts at 1 so the first rebind runs and then resets it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No expressions are bound; clearing the flag is the whole rebind.
        synchronized (this){
            long l = 0L;
            this.mDirtyFlags= l;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction or invalidateAll until executeBindings resets the flag.
        synchronized (this){
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty under the lock, then schedules a rebind.
        synchronized (this){
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is ever set.
        return false;
    }
}
