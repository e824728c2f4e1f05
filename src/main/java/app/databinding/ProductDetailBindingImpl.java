/*
 * Concrete data binding for a product detail layout that declares no variables. The public
 * constructor resolves the layout's views into an array with mapBindings and VIEW_ID_INDEXES,
 * passes them typed to the base constructor, tags the root with itself, marks the binding dirty
 * and requests a rebind. With nothing to bind, executeBindings only clears the dirty flags, which
 * hasPendingBindings reads and invalidateAll sets again. The flags are read and written only while
 * synchronized on the instance.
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
import androidx.viewpager.widget.ViewPager;

import com.lorratro.lorratro.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public class ProductDetailBindingImpl extends ProductDetailBindingBase {

    /**
     * Maps each child view id to its slot in the bindings array; slot 0 holds the root, so the 11
     * ids fill slots 1 to 11.
     */
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();

    // Add views indexes
    static {
        VIEW_ID_INDEXES.put(R.id.toolbar, 1);

        VIEW_ID_INDEXES.put(R.id.closeProductDetail, 2);

        VIEW_ID_INDEXES.put(R.id.imageSlider, 3);

        VIEW_ID_INDEXES.put(R.id.productTitle, 4);

        VIEW_ID_INDEXES.put(R.id.productShortDescription, 5);

        VIEW_ID_INDEXES.put(R.id.checkoutButton, 6);

        VIEW_ID_INDEXES.put(R.id.checkoutButtonText, 7);

        VIEW_ID_INDEXES.put(R.id.noButtonPanel, 8);

        VIEW_ID_INDEXES.put(R.id.noButton, 9);

        VIEW_ID_INDEXES.put(R.id.noButtonText, 10);

        VIEW_ID_INDEXES.put(R.id.konfettiView, 11);

    }

    /**
     * Bit 0x1 means a full rebind is pending; the constructor replaces the initial -1 with that
     * bit.
     */
    public long mDirtyFlags = -1;


    public ProductDetailBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        // 12 is the array size: slot 0 for the root plus slots 1 to 11 from VIEW_ID_INDEXES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_INDEXES));
    }

    private ProductDetailBindingImpl(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // Each cast must match the view type at its slot, for example slot 6 is the checkout card
        // and slot 7 its text; a mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
                ,
                (CardView) bindings[6],
                (TextView) bindings[7],
                (RelativeLayout) bindings[2],
                (ViewPager) bindings[3],

                (KonfettiView) bindings[11],

                (CardView) bindings[9],
                (RelativeLayout) bindings[8],
                (TextView) bindings[10],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (Toolbar) bindings[1]
        );
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding key so it can be looked up
        // from the view later.
        root.setTag(R.id.dataBinding, this);
        synchronized (ProductDetailBindingImpl.this) {
            // Setting the dirty bit before requestRebind makes the first pass see pending work.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables exist, so binding only clears the dirty bits, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    // The layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled; the value is ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localieldID, Object object, int fieldID) {

        // The local field count is 0, so no observed field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit, set by the constructor or invalidateAll, means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the whole binding dirty again; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
