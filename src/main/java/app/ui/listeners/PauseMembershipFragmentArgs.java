/*
 * Reads the pause-membership screen's arguments from a Bundle into a map holding one String,
 * cancelReason. fromBundle is the only method that fills the map. getCancelReason reads the value
 * back, and equals, hashCode and toString are all based on that single value.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PauseMembershipFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static PauseMembershipFragmentArgs fromBundle(Bundle bundle) {
        String cancelReason;
        PauseMembershipFragmentArgs __result = new PauseMembershipFragmentArgs();
        // The class loader is set before any value is read, so the Bundle unparcels its contents
        // with this class's loader.
        bundle.setClassLoader(PauseMembershipFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("cancelReason")) {
            cancelReason = bundle.getString("cancelReason");
        } else {
            // When the key is absent, the default is the four-letter text "null", not a null
            // reference. A key that is present with a null value still gives null from getString.
            cancelReason = "null";
        }
        __result.arguments.put("cancelReason", cancelReason);
        return __result;
    }

    public String getCancelReason() {
        return (String) this.arguments.get("cancelReason");
    }

    public int hashCode() {
        // Example: a reason whose hashCode is h gives 31 + h. A null reason gives 31.
        return (1 * 31) + (getCancelReason() != null ? getCancelReason().hashCode() : 0);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PauseMembershipFragmentArgs that = (PauseMembershipFragmentArgs) object;
        if (this.arguments.containsKey("cancelReason") != that.arguments.containsKey("cancelReason")) {
            return false;
        }
        if (getCancelReason() != null) {
            if (!getCancelReason().equals(that.getCancelReason())) {
                return false;
            }
        } else if (that.getCancelReason() != null) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "PauseMembershipFragmentArgs{cancelReason=" + getCancelReason() + "}";
    }
}
