package e.a.a.a;

import android.os.Binder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.compose.runtime.SnapshotStateKt;

import java.io.Serializable;

public final class z_2 {
    /**
     * Matched with isInstance, so subclasses and implementers of these types count too.
     */
    public static final Class<?>[] a = {Serializable.class, Parcelable.class, String.class,
            SparseArray.class, Binder.class, Size.class, SizeF.class};

    /**
     * True for an instance of a type in a, or for a state object with one of three accepted
     * policies whose held value passes the same test. A null held value passes, but a null
     * argument returns false.
     */
    public static final boolean a(Object value) {
        boolean isStateObject = value instanceof e.a.c.j1.l;
        boolean result = true;
        if (isStateObject) {
            e.a.c.j1.l stateObject = (e.a.c.j1.l) value;
            e.a.c.y0 policy = stateObject.c();
            e.a.c.z0 referencePolicy = SnapshotStateKt.a_4;
            // Any other policy is rejected without looking at the held value.
            if (policy != e.a.c.g0_2.a && stateObject.c() != e.a.c.e1.a && stateObject.c() != e.a.c.o0.a) {
                return false;
            }
            Object stateValue = stateObject.getValue();
            return stateValue != null ? a(stateValue) : result;
        }
        Class[] types = z_2.a;
        int length = types.length;
        int i = 0;
        while (i < length) {
            Class type = types[i];
            i++;
            // The first matching type ends the search. For example, a String matches Serializable
            // before String is reached.
            if (type.isInstance(value)) {
                return true;
            }
        }
        return false;
    }
}
