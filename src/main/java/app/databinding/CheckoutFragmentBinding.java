/*
 * Concrete checkout binding. A static table gives each view ID a slot, ViewDataBinding.mapBindings
 * fills a 13-slot array from the inflated tree, and the private constructor hands the cast slots
 * to BaseCheckoutBinding. A dirty flag, changed only under the object's lock, records whether a
 * rebind is due. requestRebind schedules executeBindings, which sets nothing on the views and only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorratro.lorratro.R;

public class CheckoutFragmentBinding extends BaseCheckoutBinding {


    /**
     * Maps view IDs to array slots 1 to 12. Slot 0 holds the root view, which is why mapBindings
     * is asked for 13 entries.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero while a rebind is pending: 1 after the constructor or invalidateAll, and 0 after
     * executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkoutBottomPanel, 1);
        sViewsWithIds.put(R.id.subscriptionView, 2);
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.productName, 4);
        sViewsWithIds.put(R.id.price, 5);
        sViewsWithIds.put(R.id.creditLabel, 6);
        sViewsWithIds.put(R.id.credits, 7);
        sViewsWithIds.put(R.id.shippingCharge, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.totalPrice, 10);
        sViewsWithIds.put(R.id.orderButton, 11);
        sViewsWithIds.put(R.id.orderButtonText, 12);
    }


    public CheckoutFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings((DataBindingComponent) paramDataBindingComponent, paramView, 13, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass constructor
    private CheckoutFragmentBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
        // Slot 0, the root, is cast to LinearLayout for container, and slot 1 is cast to
        // ConstraintLayout for root. For example, the view with ID price sits in slot 5 and
        // becomes shippingText, while slot 8 goes to an argument the base class does not keep.
        super(paramDataBindingComponent, paramView, 0, (ConstraintLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[7], (View) bindings[9], (CardView) bindings[11], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[8], (RelativeLayout) bindings[2], (TextView) bindings[10]);
        this.mDirtyFlags = -1L;
        // Clears the tag mapBindings used to find the root, then tags the root view with this
        // binding under R.id.dataBinding so the binding can be looked up from the view.
        this.container.setTag((Object) null);
        paramView.setTag(R.id.dataBinding, this);
        // The flag is written under this lock, the same lock hasPendingBindings and
        // executeBindings take before reading or clearing it.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No expressions are bound, so resetting the flag to 0 is the whole rebind.
        synchronized (this) {
            long l = 0L;
            this.mDirtyFlags=l;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    // The layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    /**
     * Marks the binding dirty and asks for a rebind, whose only effect is to clear the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags=1L;
        }
        requestRebind();
    }
}
