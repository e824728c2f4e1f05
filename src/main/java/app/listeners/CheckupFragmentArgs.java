/*
 * Reads the checkup screen's navigation arguments from a Bundle, holding a single int severity
 * that defaults to 0 when the key is absent. fromBundle fills the map, and equality, hash and text
 * form all depend on severity having been stored there.
 */
package app.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.util.MessageHelper;

import java.util.HashMap;

public class CheckupFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static CheckupFragmentArgs fromBundle(Bundle bundle) {
        CheckupFragmentArgs checkupFragmentArgs = new CheckupFragmentArgs();
        bundle.setClassLoader(CheckupFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("severity")) {
            checkupFragmentArgs.arguments.put("severity", Integer.valueOf(bundle.getInt("severity")));
        } else {
            checkupFragmentArgs.arguments.put("severity", Integer.valueOf(0));
        }
        return checkupFragmentArgs;
    }

    public int getSeverity() {
        // Unboxes the stored Integer, so on an instance built with new rather than fromBundle the
        // key is missing and this throws NullPointerException.
        return ((Integer) this.arguments.get("severity")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CheckupFragmentArgs.class != obj.getClass()) {
            return false;
        }
        CheckupFragmentArgs checkupFragmentArgs = (CheckupFragmentArgs) obj;
        if (this.arguments.containsKey("severity") != checkupFragmentArgs.arguments.containsKey("severity") || getSeverity() != checkupFragmentArgs.getSeverity()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Severity 2 gives 33, and equal severities hash alike, matching equals.
        return 31 + getSeverity();
    }

    @Override
    public String toString() {
        StringBuilder r = MessageHelper.builderOf("CheckupFragmentArgs{severity=");
        r.append(getSeverity());
        r.append("}");
        return r.toString();
    }
}
