/*
 * Rebuilds the upsell product-detail arguments from a Bundle and treats the product as optional.
 * Unlike ProductDetailFragmentArgs, a missing key gives a null product instead of an exception,
 * and a stored null value is kept as is. getProduct, equals, hashCode and toString then read that
 * single map entry.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.lorratro.lorratro.model.db.table.LorraTroProductTable;

import java.io.Serializable;
import java.util.HashMap;

public class UpsellProductDetailFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static UpsellProductDetailFragmentArgs fromBundle(Bundle bundle) {
        UpsellProductDetailFragmentArgs __result = new UpsellProductDetailFragmentArgs();
        bundle.setClassLoader(UpsellProductDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("product")) {
            LorraTroProductTable product;
            // The check on the class's interfaces runs only when the key is present. If the class
            // implements neither interface, UnsupportedOperationException is thrown.
            if (!Parcelable.class.isAssignableFrom(LorraTroProductTable.class) && !Serializable.class.isAssignableFrom(LorraTroProductTable.class)) {
                throw new UnsupportedOperationException(LorraTroProductTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            } else {
                // There is no null check here, so a key stored with a null value becomes a null
                // product. A value of another type throws ClassCastException.
                product = (LorraTroProductTable) bundle.get("product");
                __result.arguments.put("product", product);
                return __result;
            }
        }
        // The key is stored even with a null value, so containsKey is true for every instance from
        // fromBundle. The key test in equals therefore always agrees, and the comparison falls
        // through to the product values.
        __result.arguments.put("product", null);
        return __result;
    }

    public LorraTroProductTable getProduct() {
        return (LorraTroProductTable) this.arguments.get("product");
    }

    public int hashCode() {
        // A null product hashes to 31. Otherwise the result is 31 plus the product's hashCode.
        return (1 * 31) + (getProduct() != null ? getProduct().hashCode() : 0);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UpsellProductDetailFragmentArgs that = (UpsellProductDetailFragmentArgs) object;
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
        return "UpsellProductDetailFragmentArgs{product=" + getProduct() + "}";
    }
}
