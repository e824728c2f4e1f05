/*
 * Navigation directions for an action with an optional product argument, set through the chainable
 * setProduct, which stores the given value in a map even when it is null. getArguments writes the
 * product as a Parcelable or a Serializable depending on the product class, or a null Serializable
 * entry when setProduct was never called. equals, hashCode and toString use the stored product and
 * the action id.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;
import com.lorratro.lorratro.model.db.table.LorraTroProductTable;

import java.io.Serializable;
import java.util.HashMap;

public class ActionUpsellToNextUpsellFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionUpsellToNextUpsellFragment(UpsellNavigationMarker upsellNavigationMarker) {
    }

    public ActionUpsellToNextUpsellFragment() {
    }

    @Override
    public int getActionId() {
        return R.id.action_upsell_to_nextUpsellFragment;
    }

    /**
     * Returns this so calls can be chained; passing null still adds the key, which equals treats
     * as different from never calling it.
     */
    public ActionUpsellToNextUpsellFragment setProduct(LorraTroProductTable product) {
        this.arguments.put("product", product);
        return this;
    }

    public LorraTroProductTable getProduct() {
        return (LorraTroProductTable) this.arguments.get("product");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ActionUpsellToNextUpsellFragment.class != obj.getClass()) {
                return false;
            }
            ActionUpsellToNextUpsellFragment actionUpsellToNextUpsellFragment = (ActionUpsellToNextUpsellFragment) obj;
            // Presence is compared first, so an explicit null product and no product at all are
            // not equal.
            if (this.arguments.containsKey("product") != actionUpsellToNextUpsellFragment.arguments.containsKey("product")) {
                return false;
            }
            if (getProduct() != null ? !getProduct().equals(actionUpsellToNextUpsellFragment.getProduct()) : actionUpsellToNextUpsellFragment.getProduct() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        Serializable serializable;
        if (this.arguments.containsKey("product")) {
            LorraTroProductTable product = (LorraTroProductTable) this.arguments.get("product");
            // Decided by the declared class; a null product goes to putParcelable, since casting
            // null succeeds.
            if (Parcelable.class.isAssignableFrom(LorraTroProductTable.class) || product == null) {
                bundle.putParcelable("product", (Parcelable) Parcelable.class.cast(product));
                return bundle;
            }
            // A non-null product whose class is neither Parcelable nor Serializable cannot be
            // bundled, so this throws.
            if (!Serializable.class.isAssignableFrom(LorraTroProductTable.class)) {
                throw new UnsupportedOperationException(LorraTroProductTable.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            serializable = (Serializable) Serializable.class.cast(product);
        } else {
            // With no key, the Bundle still receives a product entry holding null.
            serializable = null;
        }
        bundle.putSerializable("product", serializable);
        return bundle;
    }

    @Override
    public int hashCode() {
        // For example, no product gives (0+31)*31 = 961, plus the action id.
        return (((getProduct() != null ? getProduct().hashCode() : 0) + 31) * 31) + R.id.action_upsell_to_nextUpsellFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionUpsellToNextUpsellFragment(actionId=");
        sb.append(R.id.action_upsell_to_nextUpsellFragment);
        sb.append("){product=");
        sb.append(getProduct());
        sb.append("}");
        return sb.toString();
    }
}
