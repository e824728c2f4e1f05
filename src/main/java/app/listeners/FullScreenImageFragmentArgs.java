/*
 * Reads the full-screen image screen's single required argument, a Bitmap, from a Bundle and holds
 * it under the "image" key. fromBundle throws IllegalArgumentException when the key is absent or
 * its value is null, so a returned instance carries an image. Equality, hash and text form read it
 * back through getImage.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.util.MessageHelper;

import java.io.Serializable;
import java.util.HashMap;

public class FullScreenImageFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static FullScreenImageFragmentArgs fromBundle(Bundle bundle) {
        FullScreenImageFragmentArgs fullScreenImageFragmentArgs = new FullScreenImageFragmentArgs();
        bundle.setClassLoader(FullScreenImageFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("image")) {
            Bitmap bitmap;
            // Bitmap implements Parcelable, so this check passes and the raw value is fetched with
            // get and cast.
            if (Parcelable.class.isAssignableFrom(Bitmap.class) || Serializable.class.isAssignableFrom(Bitmap.class)) {
                bitmap = (Bitmap) bundle.get("image");
            } else {
                throw new UnsupportedOperationException(MessageHelper.classNameMessage(Bitmap.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.");
            }
            fullScreenImageFragmentArgs.arguments.put("image", bitmap);
            return fullScreenImageFragmentArgs;
        }
        // The missing-key case and the null-value case throw different messages, so the two can be
        // told apart.
        throw new IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue");
    }

    public Bitmap getImage() {
        return (Bitmap) this.arguments.get("image");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FullScreenImageFragmentArgs.class != obj.getClass()) {
            return false;
        }
        FullScreenImageFragmentArgs fullScreenImageFragmentArgs = (FullScreenImageFragmentArgs) obj;
        // Both sides must agree on whether the key is present before the images themselves are
        // compared with null-safe equals.
        if (this.arguments.containsKey("image") == fullScreenImageFragmentArgs.arguments.containsKey("image")) {
            return getImage() == null ? fullScreenImageFragmentArgs.getImage() == null : getImage().equals(fullScreenImageFragmentArgs.getImage());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A missing image hashes to 31; otherwise the result is 31 plus the image's hash.
        return 31 + (getImage() != null ? getImage().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder r = MessageHelper.builderOf("FullScreenImageFragmentArgs{image=");
        r.append(getImage());
        r.append("}");
        return r.toString();
    }
}
