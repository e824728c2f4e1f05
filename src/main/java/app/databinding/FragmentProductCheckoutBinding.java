/*
 * Binds a product screen that embeds a checkout layout as an included binding. The constructor
 * links the included binding to this one. Each executeBindings pass clears this binding's flags
 * and then runs the included binding's own pass. invalidateAll and hasPendingBindings also reach
 * into the included binding, so the two are refreshed and reported as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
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

public class FragmentProductCheckoutBinding extends BaseProductDetailBinding  {

    /**
     * Include table with one entry per binding slot. Only entry 1 is filled: the view in slot 1
     * contains fragment_product_checkout, and that layout's binding is stored in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public final RelativeLayout rootLayout2;
    // bit 0: included checkout layout changed, bit 1: full rebind
    public long dirtyFlags;

    static {
        // The size 15 must match the slot count passed to mapBindings, since each slot index is
        // looked up in this table.
        includes = new ViewDataBinding.IncludedLayouts(15);
        includes.layouts[1] = new String[]{"fragment_product_checkout"};
        includes.indexes[1] = new int[]{2};
        includes.layoutIds[1] = new int[]{R.layout.fragment_product_checkout};
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.closeProductDetail, 4);
        viewIds.put(R.id.help, 5);
        viewIds.put(R.id.imageSlider, 6);
        viewIds.put(R.id.productTitle, 7);
        viewIds.put(R.id.productShortDescription, 8);
        viewIds.put(R.id.productPrice, 9);
        viewIds.put(R.id.webView, 10);
        viewIds.put(R.id.checkoutButtonPanel, 11);
        viewIds.put(R.id.checkoutButton, 12);
        viewIds.put(R.id.checkoutButtonText, 13);
        viewIds.put(R.id.konfettiView, 14);
    }

    public FragmentProductCheckoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, FragmentProductCheckoutBinding.includes, FragmentProductCheckoutBinding.viewIds));
    }

    private FragmentProductCheckoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included checkout binding rather than a view, and slot 0 is the
        // ConstraintLayout handed up as the root layout. Slots 3 to 14 are the views mapped by id.
        super(bindingComponent, root, 1, (CardView) bindings[12], (RelativeLayout) bindings[11], (TextView) bindings[13], (RelativeLayout) bindings[4], (RelativeLayout) bindings[5], (ViewPager) bindings[6], (KonfettiView) bindings[14], (BaseCheckoutBinding) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7], (Toolbar) bindings[3], (WebView) bindings[10]);
        this.dirtyFlags = -1L;
        // Slot 1 is the view that contains the included checkout layout.
        this.rootLayout2 = (RelativeLayout) bindings[1];
        this.rootLayout2.setTag(null);
        ViewDataBinding included = super.includedCheckout;
        if (included != null) {
            // Links the included binding to this one so its rebind requests go through this
            // binding instead of being scheduled on their own.
            setContainedBinding(included);
        }
        super.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit, invalidates the included binding and requests the first pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs after this binding's flags are cleared, so the included checkout views are updated
        // in the same pass.
        executeBindingsOn(super.includedCheckout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending when the included binding still has work, even though this binding's
        // own flags are clear.
        return super.includedCheckout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing them, which drops a pending bit 0 because
            // the full rebind covers it.
            this.dirtyFlags = 2;
        }
        super.includedCheckout.invalidateAll();
        this.requestRebind();
    }

    // The layout declares no variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int n2) {
        // Only local field 0 is handled, and its object is cast to the included checkout binding
        // type.
        if (localFieldId != 0) {
            return false;
        }
        BaseCheckoutBinding checkout = (BaseCheckoutBinding) object;
        // Field id 0 is treated as a change to the whole include: bit 0 is set, and returning true
        // lets the framework schedule a rebind.
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
