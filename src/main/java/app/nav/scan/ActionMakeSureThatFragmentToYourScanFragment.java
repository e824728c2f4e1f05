/*
 * Navigation directions carrying one required int, severity, for their action id. The constructor
 * stores severity in argumentValues. getArguments copies it into a fresh Bundle, and getSeverity
 * reads it back. equals and hashCode depend only on severity and the fixed action id.
 */
package app.nav.scan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionMakeSureThatFragmentToYourScanFragment implements NavDirections {
  public final HashMap argumentValues = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionMakeSureThatFragmentToYourScanFragment(int severity,
      @Nullable ScanParams scanParams) {
    // The value is autoboxed to Integer in the raw map. getSeverity unboxes it, so the key must
    // stay present or that call, and with it equals, hashCode and toString, throws
    // NullPointerException.
    this.argumentValues.put("severity", severity);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (argumentValues.containsKey("severity")) {
      int severity = (int) argumentValues.get("severity");
      __result.putInt("severity", severity);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_makeSureThatFragment_to_yourScanFragment;
  }

  @SuppressWarnings("unchecked")
  public int getSeverity() {
    return (int) argumentValues.get("severity");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || ActionMakeSureThatFragmentToYourScanFragment.class != object.getClass()) {
      return false;
    }
    ActionMakeSureThatFragmentToYourScanFragment that = (ActionMakeSureThatFragmentToYourScanFragment) object;
    if (argumentValues.containsKey("severity") != that.argumentValues.containsKey("severity")) {
      return false;
    }
    if (getSeverity() != that.getSeverity()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: severity 2 gives 31*1+2 = 33, then 33*31 + actionId = 1023 + actionId.
    result = 31 * result + getSeverity();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionMakeSureThatFragmentToYourScanFragment(actionId=" + getActionId() + "){"
        + "severity=" + getSeverity()
        + "}";
  }
}
