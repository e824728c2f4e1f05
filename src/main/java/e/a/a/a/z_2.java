/*
 * Checks whether a value is one of a fixed set of types, looking through Compose snapshot state to
 * its contents.
 */
package e.a.a.a;

import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotMutableState;

import java.io.Serializable;

public final class z_2 {
    /**
     * Types accepted directly; String also counts as Serializable.
     */
    public static final Class<?>[] a = {Serializable.class, Parcelable.class, String.class,
            SparseArray.class, Binder.class, Size.class, SizeF.class};

    public static final boolean a(Object value) {
        boolean isStateObject = value instanceof SnapshotMutableState;
        boolean result = true;
        if (isStateObject) {
            SnapshotMutableState<?> stateObject = (SnapshotMutableState<?>) value;
            SnapshotMutationPolicy<?> policy = stateObject.getPolicy();
            SnapshotMutationPolicy<?> referencePolicy = SnapshotStateKt.referentialEqualityPolicy();
            // State with any policy other than the three standard ones is rejected outright.
            if (policy != SnapshotStateKt.neverEqualPolicy() && stateObject.getPolicy() != SnapshotStateKt.structuralEqualityPolicy() && stateObject.getPolicy() != referencePolicy) {
                return false;
            }
            Object stateValue = stateObject.getValue();
            // A null state value passes; anything else is checked again. Example: a state holding
            // "x" with the structural policy recurses on "x", which is a String, giving true.
            return stateValue != null ? a(stateValue) : result;
        }
        // A null value matches no type here and returns false.
        Class[] types = z_2.a;
        int length = types.length;
        int i = 0;
        while (i < length) {
            Class type = types[i];
            i++;
            if (type.isInstance(value)) {
                return true;
            }
        }
        return false;
    }
}
