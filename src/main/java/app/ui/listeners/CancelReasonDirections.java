/*
 * Navigation directions for an action carrying a cancelReason string, kept in a map that neither
 * constructor fills. getArguments writes a cancelReason entry in every case, using the literal
 * text "null" when the key is absent. getCancelReason, equals, hashCode and toString read the raw
 * map value, which in that case is a Java null.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class CancelReasonDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public CancelReasonDirections(ManageMembershipNavigationMarker manageMembershipNavigationMarker) {
    }

    public CancelReasonDirections() {
    }

    @Override
    public int getActionId() {
        return R.id.action_manageMembershipCancelationReasionFragment_to_pauseMembershipFragment;
    }

    public String getCancelReason() {
        return (String) this.arguments.get("cancelReason");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (CancelReasonDirections.class != obj.getClass()) {
                return false;
            }
            CancelReasonDirections actionManageMembershipCancelationReasionFragmentToPauseMembershipFragment = (CancelReasonDirections) obj;
            // Key presence must match before the values are compared with a null-safe equals.
            if (this.arguments.containsKey("cancelReason") != actionManageMembershipCancelationReasionFragmentToPauseMembershipFragment.arguments.containsKey("cancelReason")) {
                return false;
            }
            if (getCancelReason() != null ? !getCancelReason().equals(actionManageMembershipCancelationReasionFragmentToPauseMembershipFragment.getCancelReason()) : actionManageMembershipCancelationReasionFragmentToPauseMembershipFragment.getCancelReason() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // When no reason is stored, the four-character string "null" is sent rather than a null
        // reference, so the destination always receives text.
        bundle.putString("cancelReason", this.arguments.containsKey("cancelReason") ? (String) this.arguments.get("cancelReason") : "null");
        return bundle;
    }

    @Override
    public int hashCode() {
        // For example, an absent reason gives (0+31)*31 = 961, plus the action id.
        return (((getCancelReason() != null ? getCancelReason().hashCode() : 0) + 31) * 31) + R.id.action_manageMembershipCancelationReasionFragment_to_pauseMembershipFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is the action's name, not this class's name.
        sb.append("ActionManageMembershipCancelationReasionFragmentToPauseMembershipFragment(actionId=");
        sb.append(R.id.action_manageMembershipCancelationReasionFragment_to_pauseMembershipFragment);
        sb.append("){cancelReason=");
        sb.append(getCancelReason());
        sb.append("}");
        return sb.toString();
    }
}
