/*
 * Concrete product detail binding. sViewsWithIds gives eleven view IDs slots 1 to 11, and
 * mapBindings fills a 12-slot array with the root at slot 0. The private constructor passes the
 * cast slots to BaseProductOfferBinding. No expressions are bound, so mDirtyFlags, changed under
 * the object's lock, only records that a rebind is due, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorratro.lorratro.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class ProductDetailBinding extends BaseProductOfferBinding {
    /**
     * View IDs mapped to slots 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.closeProductDetail, 2);
        sViewsWithIds.put(R.id.productTitle, 3);
        sViewsWithIds.put(R.id.imageSlider, 4);
        sViewsWithIds.put(R.id.productShortDescription, 5);
        sViewsWithIds.put(R.id.checkoutButton, 6);
        sViewsWithIds.put(R.id.checkoutButtonText, 7);
        sViewsWithIds.put(R.id.noButtonPanel, 8);
        sViewsWithIds.put(R.id.noButton, 9);
        sViewsWithIds.put(R.id.noButtonText, 10);
        sViewsWithIds.put(R.id.konfettiView, 11);
    }

    public ProductDetailBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        // Twelve slots: the root plus the eleven IDs in the table.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings((DataBindingComponent) paramDataBindingComponent, paramView, 12, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass constructor
    private ProductDetailBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
        // Slots are passed in a different order from the table. For example, checkoutButton in
        // slot 6 is cast to CardView and passed first, while slot 0, the root, is passed as a
        // ConstraintLayout.
        super(paramDataBindingComponent, paramView, 0, (CardView)bindings[6], (TextView)bindings[7], (RelativeLayout)bindings[2], (ViewPager)bindings[4], (KonfettiView)bindings[11], (CardView)bindings[9], (RelativeLayout)bindings[8], (TextView)bindings[10], (ConstraintLayout)bindings[0], (TextView)bindings[5], (TextView)bindings[3], (Toolbar)bindings[1]);
        this.mDirtyFlags = -1L;
        // rootLayout is not declared in this class, so it comes from the superclass. Its tag is
        // cleared and the root view is tagged with this binding under R.id.dataBinding.
        this.rootLayout.setTag((Object)null);
        paramView.setTag(R.id.dataBinding, this);
        // The flag starts at 1 so the first rebind runs and leaves it at 0.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing to set on the views; clearing the flag is the only work.
        synchronized (this) {
            long l = 0L;
            this.mDirtyFlags=l;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction or invalidateAll until executeBindings has run.
        synchronized (this){
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // No observable fields are tracked, so every change is ignored.
        return false;
    }

    /**
     * Sets the flag under the lock before scheduling, so hasPendingBindings reports true until the
     * rebind runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this){
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
