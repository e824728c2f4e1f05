/*
 * Navigation directions carrying one required String, url, for their action id. The constructor
 * rejects null and stores the url in argumentValues. getArguments copies it into a Bundle under
 * the key "url", the same key that FullScreenWebViewFragmentArgs.fromBundle reads and validates.
 * equals and hashCode depend on url and the fixed action id.
 */
package app.nav.webview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionNavMyRoutineToFullScreenWebViewFragment implements NavDirections {
  public final HashMap argumentValues = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionNavMyRoutineToFullScreenWebViewFragment(@NonNull String url,
      @Nullable RoutineWebViewParams routineWebViewParams) {
    // The check throws before storing, so the constructor never puts null in the map and
    // getArguments then writes a non-null url.
    if (url == null) {
      throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }
    this.argumentValues.put("url", url);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (argumentValues.containsKey("url")) {
      String url = (String) argumentValues.get("url");
      __result.putString("url", url);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_my_routine_to_fullScreenWebViewFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) argumentValues.get("url");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || ActionNavMyRoutineToFullScreenWebViewFragment.class != object.getClass()) {
      return false;
    }
    ActionNavMyRoutineToFullScreenWebViewFragment that = (ActionNavMyRoutineToFullScreenWebViewFragment) object;
    if (argumentValues.containsKey("url") != that.argumentValues.containsKey("url")) {
      return false;
    }
    // This compares strings by content, not identity. The null branch only matters if the public
    // map is edited.
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: url "a" (hash 97) gives 31*1+97 = 128, then 128*31 + actionId = 3968 + actionId.
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavMyRoutineToFullScreenWebViewFragment(actionId=" + getActionId() + "){"
        + "url=" + getUrl()
        + "}";
  }
}
