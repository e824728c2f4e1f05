/*
 * Navigation action that carries a non-null Bitmap under the key "image". The constructor stores
 * it in a map, getArguments copies it into a Bundle for the navigation library, and getActionId
 * returns the action's resource ID. equals and hashCode use the stored image, so two instances
 * with equal bitmaps compare equal.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;
import java.util.HashMap;

public class ActionCheckupFragmentToFullScreenImageFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The constructor puts "image" or throws, so every instance
     * contains that key.
     */
    public final HashMap arguments = new HashMap();

    public ActionCheckupFragmentToFullScreenImageFragment(@NonNull Bitmap paramBitmap) {
        if (paramBitmap != null) {
            this.arguments.put("image", paramBitmap);
            return;
        }
        throw new IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.");
    }

    @Override
    @NotNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        boolean hasImage = this.arguments.containsKey("image");
        if (hasImage) {
            Bitmap bitmap = (Bitmap) this.arguments.get("image");
            // Bitmap implements Parcelable, so this test is false and the bitmap takes the
            // putParcelable path. The Serializable and exception branches apply only to types that
            // are not Parcelable.
            if (!Parcelable.class.isAssignableFrom(Bitmap.class) && bitmap != null) {
                if (Serializable.class.isAssignableFrom(Bitmap.class)) {
                    bundle.putSerializable("image", (Serializable) Serializable.class.cast(bitmap));
                } else {
                    //noinspection unchecked,ConstantConditions
                    throw new UnsupportedOperationException(
                            Bitmap.class.getName() + " must implement Parcelable or Serializable or" +
                                    " must be an Enum.");
                }
            } else {
                //noinspection ConstantConditions
                bundle.putParcelable("image", (Parcelable) Parcelable.class.cast(bitmap));
            }
        }
        return bundle;
    }

    @Override
    @IdRes
    public int getActionId() {
        return R.id.action_checkupFragment_to_fullScreenImageFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bitmap getImage() {
        // Unchecked cast from the raw map. The result is not null, because the constructor refuses
        // null.
        return (Bitmap) this.arguments.get("image");
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        // Requiring the exact class means subclasses never compare equal. It also means both sides
        // share the same action ID, so only the image is compared.
        if (object != null && ActionCheckupFragmentToFullScreenImageFragment.class == object.getClass()) {
            ActionCheckupFragmentToFullScreenImageFragment actionCheckupFragmentToFullScreenImageFragment = (ActionCheckupFragmentToFullScreenImageFragment) object;
            if (this.arguments.containsKey("image") != actionCheckupFragmentToFullScreenImageFragment.arguments.containsKey("image")) {
                return false;
            }
            return (getImage() == null) ? (actionCheckupFragmentToFullScreenImageFragment.getImage() == null) : getImage().equals(actionCheckupFragmentToFullScreenImageFragment.getImage());
        }
        return false;
    }

    public int hashCode() {
        // Starts from 31, folds in the image hash, then adds the action ID. For an image hash of
        // 0, the result is 31 × 31 = 961 plus the action ID.
        return 31 * (31 + ((getImage() != null) ? getImage().hashCode() : 0)) + getActionId();
    }

    @NotNull
    public String toString() {
        return "ActionCheckupFragmentToFullScreenImageFragment(actionId=" + getActionId() + "){image=" + getImage() + "}";
    }
}
