/*
 * Binds a result view tree to a FaceScanViewModel. The hideLogo LiveData sets the logo's
 * visibility, secondButtonText sets the second button's label, and the two buttons post hint and
 * result events back to the view model. setViewModel and LiveData changes record dirty bits.
 * executeBindings snapshots and clears them, re-registers only the LiveData whose bits are set and
 * applies the matching view updates. Both click listeners route into onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.click.PositionClickListener;
import app.common.ui.Event2;
import app.viewmodel.FaceScanViewModel;

import com.google.android.material.appbar.MaterialToolbar;
import com.lorratro.lorratro.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class ResultBinding extends ResultBindingBase implements PositionClickListener.ItemClickCallback
{
    /**
     * Fills slots 4-8. Slots 0-3 are the root, logo, first button and second button, 9 slots in
     * all.
     */
    public static final SparseIntArray viewIds;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener secondClickListener;
    // bit 0: hideLogo changed, bit 1: secondButtonText changed, bit 2: view model changed, bit 3: full rebind
    public long dirtyFlags;
    public final View.OnClickListener firstClickListener;

    static {
        (viewIds = new SparseIntArray()).put(R.id.toolbar, 4);
        ResultBinding.viewIds.put(R.id.imageLogo, 5);
        ResultBinding.viewIds.put(R.id.heyMessage, 6);
        ResultBinding.viewIds.put(R.id.instructionMessage, 7);
        ResultBinding.viewIds.put(R.id.konfettiView, 8);
    }

    public ResultBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, ResultBinding.viewIds));
    }

    private ResultBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, 2, (TextView) bindings[6], (ImageView) bindings[5], (TextView) bindings[7], (KonfettiView) bindings[8], (Button) bindings[2], (ImageView) bindings[1], (Button) bindings[3], (MaterialToolbar) bindings[4]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        ResultBinding.this.firstButton.setTag(null);
        ResultBinding.this.logoImage.setTag(null);
        ResultBinding.this.secondButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The two listeners are created with ids 2 and 1, and onItemClick uses those ids to tell
        // the buttons apart.
        this.secondClickListener = new PositionClickListener(this, 2);
        this.firstClickListener = new PositionClickListener(this, 1);
        synchronized (this) {
            // Bit 3 (value 8) is the full-rebind bit, so the first pass reads both LiveData values
            // and attaches both listeners.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // Matches n against the ids the listeners were created with, 1 for the first button and 2
        // for the second. Any other value does nothing.
        if (n != 1) {
            if (n != 2) {
                return;
            }
            final FaceScanViewModel viewModel = this.viewModel;
            if (!((viewModel != null) ? true : false)) {
                return;
            }
            // Each click sets a new Event2 wrapping a fresh Object, so repeated clicks arrive as
            // separate events. With no view model, the click is dropped.
            viewModel.result.setValue(new Event2<>(new Object()));
        }
        else {
            final FaceScanViewModel viewModel2 = this.viewModel;
            if (!((viewModel2 != null) ? true : false)) {
                return;
            }
            // The first button posts a hint event the same way, and it too is skipped when there
            // is no view model.
            viewModel2.hint.setValue(new Event2<>(new Object()));
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FaceScanViewModel viewModel = this.viewModel;
        int logoVisibility = 0;
        String secondButtonText = null;
        // 0xf covers bits 0 to 3, so the LiveData are consulted only when at least one flag is
        // set.
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd covers bits 0, 2 and 3: the logo depends on hideLogo, the view model and a full
            // pass, but not on the button text. For example, flags 2 (text changed) give 2 & 0xd =
            // 0, so the logo is left alone.
            final long logoFlags = dirtyFlags & 0xdL;
            if (logoFlags != 0L) {
                final LiveData hideLogoData = (viewModel != null) ? viewModel.hideLogo : null;
                // Moves the local field 0 observer to the current hideLogo LiveData, so its
                // changes arrive in onFieldChange with id 0.
                this.updateLiveDataRegistration(0, hideLogoData);
                final Boolean value = (hideLogoData != null) ? (Boolean) hideLogoData.getValue() : null;
                // A null model, LiveData or value counts as false, which keeps the logo visible.
                final boolean hideLogo = (value != null) ? value : false;
                if (logoFlags != 0L) {
                    dirtyFlags |= hideLogo ? 32L : 16L;
                }
                if (hideLogo) {
                    // 8 is View.GONE, so a hidden logo takes no space. Otherwise logoVisibility
                    // stays 0, View.VISIBLE.
                    logoVisibility = 8;
                }
            }
            // 0xe covers bits 1, 2 and 3, so a hideLogo change alone (flags 1) gives 1 & 0xe = 0
            // and skips the text.
            if ((dirtyFlags & 0xeL) != 0L) {
                final LiveData secondButtonTextData = (viewModel != null) ? viewModel.secondButtonText : null;
                // Local field 1 is the text LiveData, matching the second branch of onFieldChange.
                this.updateLiveDataRegistration(1, secondButtonTextData);
                if (secondButtonTextData != null) {
                    // Stays null without a model or LiveData, and setText then shows empty text.
                    secondButtonText = (String) secondButtonTextData.getValue();
                }
            }
        }
        // The listeners never change, so they are set only on a full pass.
        if ((8L & dirtyFlags) != 0L) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.secondButton.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Uses the same mask as the read above, so logoVisibility is applied only when it was
            // actually computed.
            this.logoImage.setVisibility(logoVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // Guarded by the same 0xe mask as the read, so the text is never set from an
            // uncomputed value.
            this.secondButton.setText(secondButtonText);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is hideLogo and 1 is secondButtonText, as registered in executeBindings.
        // Each sets its own bit only for field id 0.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            final LiveData data = (LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
            return false;
        }
        final LiveData data = (LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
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
            // Resets the flags to bit 3, which both masks include, so any pending bits 0 to 2 are
            // covered by the full pass.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout's one variable, the view model, is variable 3 (as setViewModel notifies)
        if (variableId != 3) {
            return false;
        }
        setViewModel((FaceScanViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(final FaceScanViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in both masks, so a new view model re-reads both LiveData values and moves
            // both registrations to it.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }
}
