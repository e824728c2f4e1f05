/*
 * Navigation directions for an action carrying an int severity argument held in a map that neither
 * constructor fills. getArguments writes the stored severity, or 0 when the key is absent.
 * getSeverity, equals, hashCode and toString unbox the stored Integer directly.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionHomePageFragmentToCheckupFragment implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionHomePageFragmentToCheckupFragment(HomePageNavigationMarker homePageNavigationMarker) {
    }

    public ActionHomePageFragmentToCheckupFragment() {
    }

    @Override
    public int getActionId() {
        return R.id.action_homePageFragment_to_checkupFragment;
    }

    public int getSeverity() {
        // Requires the severity key to be present, because unboxing a missing entry throws
        // NullPointerException.
        return ((Integer) this.arguments.get("severity")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ActionHomePageFragmentToCheckupFragment.class != obj.getClass()) {
                return false;
            }
            ActionHomePageFragmentToCheckupFragment actionHomePageFragmentToCheckupFragment = (ActionHomePageFragmentToCheckupFragment) obj;
            // Presence is compared first; the unboxed values are compared only after that check
            // passes.
            if (this.arguments.containsKey("severity") != actionHomePageFragmentToCheckupFragment.arguments.containsKey("severity")) {
                return false;
            }
            if (getSeverity() != actionHomePageFragmentToCheckupFragment.getSeverity()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Falls back to 0 when no severity is stored, so the destination receives an int in every
        // case.
        bundle.putInt("severity", this.arguments.containsKey("severity") ? ((Integer) this.arguments.get("severity")).intValue() : 0);
        return bundle;
    }

    @Override
    public int hashCode() {
        // For example, severity 2 gives (2+31)*31 = 1023, plus the action id.
        return ((getSeverity() + 31) * 31) + R.id.action_homePageFragment_to_checkupFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionHomePageFragmentToCheckupFragment(actionId=");
        sb.append(R.id.action_homePageFragment_to_checkupFragment);
        sb.append("){severity=");
        sb.append(getSeverity());
        sb.append("}");
        return sb.toString();
    }
}
