/*
 * Navigation directions for an action whose required product is checked for null at construction
 * and stored in a map. getArguments puts the product into a Bundle, as a Parcelable when the
 * product class implements Parcelable and as a Serializable otherwise. equals, hashCode and
 * toString work from the same product value plus the action id.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;
import com.lorratro.lorratro.model.db.table.LorraTroProductTable;

import java.io.Serializable;
import java.util.HashMap;

public class ActionHomePageFragmentToProductDetailFragment2 implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionHomePageFragmentToProductDetailFragment2(LorraTroProductTable lorraTroProductTable, HomePageNavigationMarker homePageNavigationMarker) {
        // A null product is rejected here, so a freshly built instance always holds a product
        // under the product key.
        if (lorraTroProductTable != null) {
            this.arguments.put("product", lorraTroProductTable);
            return;
        }
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_homePageFragment_to_productDetailFragment2;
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
            if (ActionHomePageFragmentToProductDetailFragment2.class != obj.getClass()) {
                return false;
            }
            ActionHomePageFragmentToProductDetailFragment2 actionHomePageFragmentToProductDetailFragment2 = (ActionHomePageFragmentToProductDetailFragment2) obj;
            if (this.arguments.containsKey("product") != actionHomePageFragmentToProductDetailFragment2.arguments.containsKey("product")) {
                return false;
            }
            if (getProduct() != null ? !getProduct().equals(actionHomePageFragmentToProductDetailFragment2.getProduct()) : actionHomePageFragmentToProductDetailFragment2.getProduct() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // With no product key the Bundle is returned empty.
        if (this.arguments.containsKey("product")) {
            LorraTroProductTable product = (LorraTroProductTable) this.arguments.get("product");
            // The branch depends on the declared class; a null value would go to the Parcelable
            // branch, since casting null succeeds.
            if (!Parcelable.class.isAssignableFrom(LorraTroProductTable.class) && product != null) {
                // A class that is neither Parcelable nor Serializable cannot be stored in a
                // Bundle, so this fails immediately.
                if (!Serializable.class.isAssignableFrom(LorraTroProductTable.class)) {
                    throw new UnsupportedOperationException(LorraTroProductTable.class.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.");
                }
                bundle.putSerializable("product", (Serializable) Serializable.class.cast(product));
            } else {
                bundle.putParcelable("product", (Parcelable) Parcelable.class.cast(product));
            }
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // For a product hash h this gives (h+31)*31 plus the action id; int overflow simply wraps
        // around.
        return (((getProduct() != null ? getProduct().hashCode() : 0) + 31) * 31) + R.id.action_homePageFragment_to_productDetailFragment2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionHomePageFragmentToProductDetailFragment2(actionId=");
        sb.append(R.id.action_homePageFragment_to_productDetailFragment2);
        sb.append("){product=");
        sb.append(getProduct());
        sb.append("}");
        return sb.toString();
    }
}
