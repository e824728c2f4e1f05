/*
 * Navigation directions for an action with a boolean isFromHomePage argument, kept in a map that
 * neither constructor fills. getArguments writes the stored flag, or false when the key is absent.
 * isFromHomePage, equals, hashCode and toString unbox the stored Boolean, so they expect the key
 * to be set.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionHomepageToCustomKitFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionHomepageToCustomKitFragment(HomePageNavigationMarker homePageNavigationMarker) {
    }

    public ActionHomepageToCustomKitFragment() {
    }

    @Override
    public int getActionId() {
        return R.id.action_homepage_to_customKitFragment;
    }

    public boolean isFromHomePage() {
        // Requires the key to be present, because unboxing a missing entry throws
        // NullPointerException.
        return ((Boolean) this.arguments.get("isFromHomePage")).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ActionHomepageToCustomKitFragment.class != obj.getClass()) {
                return false;
            }
            ActionHomepageToCustomKitFragment actionHomepageToCustomKitFragment = (ActionHomepageToCustomKitFragment) obj;
            // Presence is compared first; the unboxed values are compared only after that check
            // passes.
            if (this.arguments.containsKey("isFromHomePage") != actionHomepageToCustomKitFragment.arguments.containsKey("isFromHomePage")) {
                return false;
            }
            if (isFromHomePage() != actionHomepageToCustomKitFragment.isFromHomePage()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Defaults to false when unset, so the destination reads a boolean in every case.
        bundle.putBoolean("isFromHomePage", this.arguments.containsKey("isFromHomePage") ? ((Boolean) this.arguments.get("isFromHomePage")).booleanValue() : false);
        return bundle;
    }

    @Override
    public int hashCode() {
        // true counts as 1 and false as 0; for example, true gives (1+31)*31 = 992, plus the
        // action id.
        return (((isFromHomePage() ? 1 : 0) + 31) * 31) + R.id.action_homepage_to_customKitFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionHomepageToCustomKitFragment(actionId=");
        sb.append(R.id.action_homepage_to_customKitFragment);
        sb.append("){isFromHomePage=");
        sb.append(isFromHomePage());
        sb.append("}");
        return sb.toString();
    }
}
