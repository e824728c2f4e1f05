/*
 * Describes the navigation action from the treatment-arrived screen to a web view, carrying one
 * non-null String url. The constructor rejects null before anything is stored. getArguments puts
 * the url into a Bundle under the key "url", and equals and hashCode compare the url, with null
 * equal only to null.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionHasYourTreatmentArrivedFragmentToWebviewFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    // The marker parameter is never read; it only selects this constructor.
    public ActionHasYourTreatmentArrivedFragmentToWebviewFragment(String url, UrlArgsMarker marker) {
        // A null url throws IllegalArgumentException and leaves no object behind, so every
        // constructed instance holds a non-null url.
        if (url != null) {
            this.arguments.put("url", url);
            return;
        }
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_hasYourTreatmentArrivedFragment_to_webviewFragment;
    }

    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("url")) {
            __result.putString("url", (String) this.arguments.get("url"));
        }
        return __result;
    }

    public int hashCode() {
        // Example: a url whose hashCode is h gives (31 + h) * 31 plus the action id. The zero used
        // for null is never reached for an instance built by the constructor.
        return (((1 * 31) + (getUrl() != null ? getUrl().hashCode() : 0)) * 31) + R.id.action_hasYourTreatmentArrivedFragment_to_webviewFragment;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionHasYourTreatmentArrivedFragmentToWebviewFragment that = (ActionHasYourTreatmentArrivedFragmentToWebviewFragment) object;
        // Key presence is compared first, so an instance holding the key never equals one without
        // it, even if both would return null from getUrl.
        if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() != null) {
            if (!getUrl().equals(that.getUrl())) {
                return false;
            }
        } else if (that.getUrl() != null) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "ActionHasYourTreatmentArrivedFragmentToWebviewFragment(actionId=" + R.id.action_hasYourTreatmentArrivedFragment_to_webviewFragment + "){url=" + getUrl() + "}";
    }
}
