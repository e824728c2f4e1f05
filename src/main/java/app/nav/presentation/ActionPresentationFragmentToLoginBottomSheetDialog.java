/*
 * Navigation directions for one action, carrying an optional int argument, source, kept in the
 * argumentValues map. getArguments copies the map into the Bundle handed to the destination, and
 * getSource reads it back. Both fall back to 0 when the key is absent. equals and hashCode depend
 * only on source and the fixed action id.
 */
package app.nav.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionPresentationFragmentToLoginBottomSheetDialog implements NavDirections {
  public final HashMap argumentValues = new HashMap();

  /**
   * Neither constructor stores anything, so source reads as 0 unless a caller puts it into the
   * public argumentValues map.
   */
  public ActionPresentationFragmentToLoginBottomSheetDialog(
      @Nullable PresentationParams presentationParams) {
  }

  public ActionPresentationFragmentToLoginBottomSheetDialog() {
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (argumentValues.containsKey("source")) {
      int source = (int) argumentValues.get("source");
      __result.putInt("source", source);
    } else {
      // An absent key still yields source 0 in the bundle, so the destination always receives the
      // argument.
      __result.putInt("source", 0);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_presentationFragment_to_loginBottomSheetDialog;
  }

  @SuppressWarnings("unchecked")
  public int getSource() {
    Object source = argumentValues.get("source");
    return source == null ? 0 : (int) source;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || ActionPresentationFragmentToLoginBottomSheetDialog.class != object.getClass()) {
      return false;
    }
    ActionPresentationFragmentToLoginBottomSheetDialog that = (ActionPresentationFragmentToLoginBottomSheetDialog) object;
    if (argumentValues.containsKey("source") != that.argumentValues.containsKey("source")) {
      return false;
    }
    if (getSource() != that.getSource()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: source 0 gives 31*1+0 = 31, then 31*31 + actionId = 961 + actionId.
    int result = 1;
    result = 31 * result + getSource();
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionPresentationFragmentToLoginBottomSheetDialog(actionId=" + getActionId() + "){"
        + "source=" + getSource()
        + "}";
  }
}
