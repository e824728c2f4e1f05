/*
 * Describes the navigation action from membership choosing to a product detail screen, carrying
 * one non-null LorraTroProductTable. getArguments decides at each call how to put the product into
 * the Bundle: as a Parcelable if the class implements Parcelable, otherwise as a Serializable.
 * equals and hashCode rest on the product's own equals and hashCode, so with Object's defaults two
 * directions match only when they hold the same product instance.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;
import com.lorratro.lorratro.model.db.table.LorraTroProductTable;

import java.io.Serializable;
import java.util.HashMap;

public class ActionMembershipChoosingToProductDetailFragment2 implements NavDirections {
    public final HashMap arguments = new HashMap();

    // The marker parameter is never read; it only selects this constructor.
    public ActionMembershipChoosingToProductDetailFragment2(LorraTroProductTable product, ProductArgsMarker marker) {
        // A null product is rejected here, so the map always holds a non-null product afterwards.
        if (product == null) {
            throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("product", product);
    }

    @Override
    public int getActionId() {
        return R.id.action_membershipChoosing_to_productDetailFragment2;
    }

    public LorraTroProductTable getProduct() {
        return (LorraTroProductTable) this.arguments.get("product");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("product")) {
            LorraTroProductTable product = (LorraTroProductTable) this.arguments.get("product");
            // The class test is made on every call rather than once. When the class implements
            // Parcelable it wins, even if it also implements Serializable.
            if (Parcelable.class.isAssignableFrom(LorraTroProductTable.class) || product == null) {
                __result.putParcelable("product", (Parcelable) Parcelable.class.cast(product));
            } else if (Serializable.class.isAssignableFrom(LorraTroProductTable.class)) {
                __result.putSerializable("product", (Serializable) Serializable.class.cast(product));
            } else {
                throw new UnsupportedOperationException(LorraTroProductTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    public int hashCode() {
        // Example: a product whose hashCode is h gives (31 + h) * 31 plus the action id.
        return (((1 * 31) + (getProduct() != null ? getProduct().hashCode() : 0)) * 31) + R.id.action_membershipChoosing_to_productDetailFragment2;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionMembershipChoosingToProductDetailFragment2 that = (ActionMembershipChoosingToProductDetailFragment2) object;
        if (this.arguments.containsKey("product") != that.arguments.containsKey("product")) {
            return false;
        }
        if (getProduct() != null) {
            if (!getProduct().equals(that.getProduct())) {
                return false;
            }
        } else if (that.getProduct() != null) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "ActionMembershipChoosingToProductDetailFragment2(actionId=" + R.id.action_membershipChoosing_to_productDetailFragment2 + "){product=" + getProduct() + "}";
    }
}
