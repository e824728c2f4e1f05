/*
 * Rebuilds the product-detail screen's arguments from a Bundle and requires a non-null
 * LorraTroProductTable under the key "product". fromBundle checks three things in order: that the
 * key is present, that the class implements Parcelable or Serializable, and that the value is not
 * null. Each failed check throws before an object is returned, so every instance from fromBundle
 * holds a non-null product.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.lorratro.lorratro.model.db.table.LorraTroProductTable;

import java.io.Serializable;
import java.util.HashMap;

public class ProductDetailFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ProductDetailFragmentArgs fromBundle(Bundle bundle) {
        ProductDetailFragmentArgs __result = new ProductDetailFragmentArgs();
        bundle.setClassLoader(ProductDetailFragmentArgs.class.getClassLoader());
        // When the key is missing, the final else branch throws IllegalArgumentException, because
        // this argument has no default.
        if (bundle.containsKey("product")) {
            if (Parcelable.class.isAssignableFrom(LorraTroProductTable.class) || Serializable.class.isAssignableFrom(LorraTroProductTable.class)) {
                // bundle.get returns whatever was stored. A value of another type throws
                // ClassCastException here rather than one of the explicit exceptions.
                LorraTroProductTable product = (LorraTroProductTable) bundle.get("product");
                if (product != null) {
                    __result.arguments.put("product", product);
                } else {
                    throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(LorraTroProductTable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public LorraTroProductTable getProduct() {
        return (LorraTroProductTable) this.arguments.get("product");
    }

    public int hashCode() {
        // Example: a product whose hashCode is h gives 31 + h.
        return (1 * 31) + (getProduct() != null ? getProduct().hashCode() : 0);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ProductDetailFragmentArgs that = (ProductDetailFragmentArgs) object;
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
        return "ProductDetailFragmentArgs{product=" + getProduct() + "}";
    }
}
