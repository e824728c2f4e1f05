/*
 * Describes one navigation step from the progress gallery screen to the full-screen picture
 * screen, carrying a single required url string. The constructor rejects a null url and stores it
 * under the "url" key of a map. getArguments copies that entry into a fresh Bundle on each call,
 * and getActionId names the destination action. Equality, hash and text form all read the url back
 * through getUrl, and the hash and text form also fold in the action id.
 */
package app.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import app.util.MessageHelper;

import java.util.HashMap;

public class ActionProgressGalleryFragmentToFullScreenPictureActivity implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * The marker argument is never read, and a null url throws before anything is stored, so a
     * newly built instance holds a non-null url.
     */
    public ActionProgressGalleryFragmentToFullScreenPictureActivity(String str, ActionAccessMarker marker) {
        if (str != null) {
            this.arguments.put("url", str);
            return;
        }
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_progressGalleryFragment_to_fullScreenPictureActivity;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // After construction the key is present, so the Bundle receives the url unless the entry
        // was later removed from the public map.
        if (this.arguments.containsKey("url")) {
            bundle.putString("url", (String) this.arguments.get("url"));
        }
        return bundle;
    }

    public String getUrl() {
        return (String) this.arguments.get("url");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionProgressGalleryFragmentToFullScreenPictureActivity.class != obj.getClass()) {
            return false;
        }
        ActionProgressGalleryFragmentToFullScreenPictureActivity actionProgressGalleryFragmentToFullScreenPictureActivity = (ActionProgressGalleryFragmentToFullScreenPictureActivity) obj;
        if (this.arguments.containsKey("url") != actionProgressGalleryFragmentToFullScreenPictureActivity.arguments.containsKey("url")) {
            return false;
        }
        return getUrl() == null ? actionProgressGalleryFragmentToFullScreenPictureActivity.getUrl() == null : getUrl().equals(actionProgressGalleryFragmentToFullScreenPictureActivity.getUrl());
    }

    @Override
    public int hashCode() {
        return MessageHelper.hashCombine(getUrl() != null ? getUrl().hashCode() : 0, 31, 31,
                R.id.action_progressGalleryFragment_to_fullScreenPictureActivity);
    }

    @Override
    public String toString() {
        StringBuilder r = MessageHelper.builderWithInt("ActionProgressGalleryFragmentToFullScreenPictureActivity(actionId=",
                R.id.action_progressGalleryFragment_to_fullScreenPictureActivity, "){url=");
        r.append(getUrl());
        r.append("}");
        return r.toString();
    }
}
