/*
 * Reads the required url string from a destination's Bundle and keeps it in a map. fromBundle is
 * the only shown code that fills that map. A missing key and a null value are rejected with
 * different errors. equals, hashCode and toString all work from the stored url.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FullScreenPictureActivityArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static FullScreenPictureActivityArgs fromBundle(Bundle bundle) {
        FullScreenPictureActivityArgs fullScreenPictureActivityArgs = new FullScreenPictureActivityArgs();
        // Sets this class's loader on the Bundle before any value is read.
        bundle.setClassLoader(FullScreenPictureActivityArgs.class.getClassLoader());
        // An absent key and a key holding null raise different exception messages.
        if (bundle.containsKey("url")) {
            String string = bundle.getString("url");
            if (string != null) {
                fullScreenPictureActivityArgs.arguments.put("url", string);
                return fullScreenPictureActivityArgs;
            }
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }

    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FullScreenPictureActivityArgs.class != obj.getClass()) {
            return false;
        }
        FullScreenPictureActivityArgs fullScreenPictureActivityArgs = (FullScreenPictureActivityArgs) obj;
        // Presence is compared first, so an absent url and a null url are told apart.
        if (this.arguments.containsKey("url") != fullScreenPictureActivityArgs.arguments.containsKey("url")) {
            return false;
        }
        if (getUrl() != null ? !getUrl().equals(fullScreenPictureActivityArgs.getUrl()) : fullScreenPictureActivityArgs.getUrl() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, a null url gives 31; otherwise the result is 31 plus the string's hash.
        return 31 + (getUrl() != null ? getUrl().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FullScreenPictureActivityArgs{url=");
        sb.append(getUrl());
        sb.append("}");
        return sb.toString();
    }
}
