/*
 * Binds the additional-concerns view tree without any data. The static id map tells mapBindings
 * where each view lands, and the private constructor casts those slots and hands them to the base
 * class. After that, the binding only keeps views for callers. Nothing is observed and there are
 * no variables, so construction, invalidateAll and executeBindings only set or clear a single
 * dirty bit, and onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorratro.lorratro.R;

public class AdditionalConcernsBinding extends AdditionalConcernsBindingBase
{
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is left for the root, which
     * mapBindings finds on its own, so ids fill slots 1 to 15 and 16 slots are requested below.
     */
    public static final SparseIntArray viewIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        (viewIds = new SparseIntArray()).put(R.id.guideLeft, 1);
        AdditionalConcernsBinding.viewIds.put(R.id.guideRight, 2);
        AdditionalConcernsBinding.viewIds.put(R.id.tv_any_additional_concerns, 3);
        AdditionalConcernsBinding.viewIds.put(R.id.allThatApply, 4);
        AdditionalConcernsBinding.viewIds.put(R.id.tv_additional_concerns_fungal_acne, 5);
        AdditionalConcernsBinding.viewIds.put(R.id.tv_additional_concerns_rosacea, 6);
        AdditionalConcernsBinding.viewIds.put(R.id.tv_additional_concerns_seborrhea, 7);
        AdditionalConcernsBinding.viewIds.put(R.id.tv_additional_concerns_future_concerns, 8);
        AdditionalConcernsBinding.viewIds.put(R.id.iv_additional_concerns_fungal_acne, 9);
        AdditionalConcernsBinding.viewIds.put(R.id.iv_additional_concerns_rosacea, 10);
        AdditionalConcernsBinding.viewIds.put(R.id.iv_additional_concerns_seborrhea, 11);
        AdditionalConcernsBinding.viewIds.put(R.id.iv_additional_concerns_future_concern, 12);
        AdditionalConcernsBinding.viewIds.put(R.id.next, 13);
        AdditionalConcernsBinding.viewIds.put(R.id.guideNone, 14);
        AdditionalConcernsBinding.viewIds.put(R.id.pb_additional_concerns, 15);
    }

    public AdditionalConcernsBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, null, AdditionalConcernsBinding.viewIds));
    }

    private AdditionalConcernsBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in numeric order. For
        // example, slot 4 (allThatApply) goes first and slot 3 (the any-concerns text) goes last,
        // so renumbering a slot in viewIds means updating the matching cast here.
        super(dataBindingComponent, view, 0, (TextView) bindings[4], (Guideline) bindings[1], (Guideline) bindings[14], (Guideline) bindings[2], (ImageView) bindings[9], (ImageView) bindings[12], (ImageView) bindings[10], (ImageView) bindings[11], (TextView) bindings[13], (ProgressBar) bindings[15], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[3]);
        // -1L marks every bit dirty until the synchronized block below narrows the flags to the
        // single bit this binding uses.
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key so it can be looked up from
        // the view later.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0 is the only flag, and setting it before requestRebind schedules one
            // executeBindings pass, which clears it again.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until the next executeBindings has
            // run.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No LiveData or observable fields are registered, so no field change can require a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so none is ever set.
        return false;
    }
}
