/*
 * Reads the progress gallery screen's two required arguments from a Bundle: a selfieId string and
 * a Selfie object, stored under keys of the same names. fromBundle checks selfieId first, so a bad
 * selfieId fails before the selfie is looked at. A missing key or a null value for either argument
 * throws IllegalArgumentException. Equality, hash and text form consider selfieId and then selfie,
 * in that order.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import app.util.MessageHelper;

import com.lorratro.lorratro.model.db.table.Selfie;

import java.io.Serializable;
import java.util.HashMap;

public class ProgressGalleryFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static ProgressGalleryFragmentArgs fromBundle(Bundle bundle) {
        ProgressGalleryFragmentArgs progressGalleryFragmentArgs = new ProgressGalleryFragmentArgs();
        bundle.setClassLoader(ProgressGalleryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("selfieId")) {
            String string = bundle.getString("selfieId");
            if (string != null) {
                progressGalleryFragmentArgs.arguments.put("selfieId", string);
            } else {
                throw new IllegalArgumentException("Argument \"selfieId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"selfieId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("selfie")) {
            Selfie selfie;
            // Selfie must be Parcelable or Serializable to be read from a Bundle; otherwise
            // UnsupportedOperationException is thrown even though the key is present.
            if (Parcelable.class.isAssignableFrom(Selfie.class) || Serializable.class.isAssignableFrom(Selfie.class)) {
                selfie = (Selfie) bundle.get("selfie");
            } else {
                throw new UnsupportedOperationException(MessageHelper.classNameMessage(Selfie.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            if (selfie == null) {
                throw new IllegalArgumentException("Argument \"selfie\" is marked as non-null but was passed a null value.");
            }
            progressGalleryFragmentArgs.arguments.put("selfie", selfie);
            // Returns only after both arguments have been stored.
            return progressGalleryFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"selfie\" is missing and does not have an android:defaultValue");
    }

    public Selfie getSelfie() {
        return (Selfie) this.arguments.get("selfie");
    }

    public String getSelfieId() {
        return (String) this.arguments.get("selfieId");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ProgressGalleryFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ProgressGalleryFragmentArgs progressGalleryFragmentArgs = (ProgressGalleryFragmentArgs) obj;
        // Presence of each key is compared before its value, so an instance missing selfieId never
        // equals one that has it, even when both getters return null.
        if (this.arguments.containsKey("selfieId") != progressGalleryFragmentArgs.arguments.containsKey("selfieId")) {
            return false;
        }
        // The comparison is null-safe: two null ids match, while a null id and a non-null id do
        // not.
        if (getSelfieId() == null ? progressGalleryFragmentArgs.getSelfieId() != null : !getSelfieId().equals(progressGalleryFragmentArgs.getSelfieId())) {
            return false;
        }
        if (this.arguments.containsKey("selfie") != progressGalleryFragmentArgs.arguments.containsKey("selfie")) {
            return false;
        }
        return getSelfie() == null ? progressGalleryFragmentArgs.getSelfie() == null : getSelfie().equals(progressGalleryFragmentArgs.getSelfie());
    }

    @Override
    public int hashCode() {
        // With a null selfieId and a null selfie the hash is 31 × 31 = 961; with an id hash of 1
        // and a null selfie it is 32 × 31 = 992.
        return ((31 + (getSelfieId() != null ? getSelfieId().hashCode() : 0)) * 31) + (getSelfie() != null ? getSelfie().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder r = MessageHelper.builderOf("ProgressGalleryFragmentArgs{selfieId=");
        r.append(getSelfieId());
        r.append(", selfie=");
        r.append(getSelfie());
        r.append("}");
        return r.toString();
    }
}
