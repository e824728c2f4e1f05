/*
 * Describes one navigation action, from the camera screen to the scan screen, carrying a single
 * int argument named severity. The constructor stores the value boxed in the arguments map.
 * getArguments copies it into a Bundle for the navigation library, and equals, hashCode and
 * toString all use that value together with the fixed action id.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionCameraFragmentToYourScanFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionCameraFragmentToYourScanFragment(int severity) {
        // The constructor always puts this key, so getSeverity can unbox it without a null check.
        this.arguments.put("severity", Integer.valueOf(severity));
    }

    @Override
    public int getActionId() {
        return R.id.action_cameraFragment_to_yourScanFragment;
    }

    public int getSeverity() {
        return ((Integer) this.arguments.get("severity")).intValue();
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // After construction this test is always true, so the Bundle always carries severity.
        if (this.arguments.containsKey("severity")) {
            __result.putInt("severity", ((Integer) this.arguments.get("severity")).intValue());
        }
        return __result;
    }

    public int hashCode() {
        // Example: severity 2 gives (31 + 2) * 31 = 1023, and then the action id is added.
        return (((1 * 31) + getSeverity()) * 31) + R.id.action_cameraFragment_to_yourScanFragment;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionCameraFragmentToYourScanFragment that = (ActionCameraFragmentToYourScanFragment) object;
        if (this.arguments.containsKey("severity") != that.arguments.containsKey("severity") || getSeverity() != that.getSeverity()) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "ActionCameraFragmentToYourScanFragment(actionId=" + R.id.action_cameraFragment_to_yourScanFragment + "){severity=" + getSeverity() + "}";
    }
}
