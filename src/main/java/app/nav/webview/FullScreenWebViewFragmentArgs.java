/*
 * Rebuilds the url argument from a Bundle on the receiving side. fromBundle is the only path that
 * fills argumentValues. It requires the "url" key with a non-null value and throws
 * IllegalArgumentException otherwise. An instance made with the implicit constructor has an empty
 * map, so its getUrl returns null.
 */
package app.nav.webview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FullScreenWebViewFragmentArgs implements NavArgs {
  public final HashMap argumentValues = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static FullScreenWebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FullScreenWebViewFragmentArgs __result = new FullScreenWebViewFragmentArgs();
    // Sets the class loader before any read, so values in the bundle unmarshal with this app's
    // classes.
    bundle.setClassLoader(FullScreenWebViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.argumentValues.put("url", url);
    } else {
      // There is no default value to fall back on, so a missing key fails instead of yielding
      // null.
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getUrl() {
    return (String) argumentValues.get("url");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || FullScreenWebViewFragmentArgs.class != object.getClass()) {
      return false;
    }
    FullScreenWebViewFragmentArgs that = (FullScreenWebViewFragmentArgs) object;
    if (argumentValues.containsKey("url") != that.argumentValues.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Unlike the directions classes, no action id is mixed in. Example: url "a" gives 31*1+97 =
    // 128.
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FullScreenWebViewFragmentArgs{"
        + "url=" + getUrl()
        + "}";
  }
}
