/*
 * Navigation directions carrying two required values, a String selfieId and a Selfie object, for
 * their action id. The constructor rejects nulls for both and stores them in argumentValues.
 * getArguments writes them into a Bundle, choosing the Parcelable or Serializable put for the
 * Selfie, and the getters read them back. equals compares the presence and then the value of each
 * key in turn. hashCode mixes both values with the action id.
 */
package app.nav.tracker;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;
import com.lorratro.lorratro.model.db.table.Selfie;

import java.io.Serializable;
import java.util.HashMap;

public class ActionBottomTrackerToProgressGalleryFragment implements NavDirections {
  public final HashMap argumentValues = new HashMap();

  @SuppressWarnings("unchecked")
  public ActionBottomTrackerToProgressGalleryFragment(@NonNull String selfieId,
      @NonNull Selfie selfie, @Nullable TrackerParams trackerParams) {
    // The checks run in order, so a null selfieId throws before selfie is examined, and no
    // instance is returned.
    if (selfieId == null) {
      throw new IllegalArgumentException("Argument \"selfieId\" is marked as non-null but was passed a null value.");
    }
    this.argumentValues.put("selfieId", selfieId);
    if (selfie == null) {
      throw new IllegalArgumentException("Argument \"selfie\" is marked as non-null but was passed a null value.");
    }
    this.argumentValues.put("selfie", selfie);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (argumentValues.containsKey("selfieId")) {
      String selfieId = (String) argumentValues.get("selfieId");
      __result.putString("selfieId", selfieId);
    }
    if (argumentValues.containsKey("selfie")) {
      Selfie selfie = (Selfie) argumentValues.get("selfie");
      // The choice depends on the Selfie class, not the instance. A class implementing Parcelable
      // goes in as a Parcelable, and the null test lets a null value through this branch whatever
      // Selfie implements.
      if (Parcelable.class.isAssignableFrom(Selfie.class) || selfie == null) {
        __result.putParcelable("selfie", (Parcelable) Parcelable.class.cast(selfie));
      } else if (Serializable.class.isAssignableFrom(Selfie.class)) {
        __result.putSerializable("selfie", (Serializable) Serializable.class.cast(selfie));
      } else {
        // Reached only when Selfie implements neither interface. The failure surfaces when
        // navigation asks for the arguments, not when the directions are built.
        throw new UnsupportedOperationException(Selfie.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_bottom_tracker_to_progressGalleryFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSelfieId() {
    return (String) argumentValues.get("selfieId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Selfie getSelfie() {
    return (Selfie) argumentValues.get("selfie");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || ActionBottomTrackerToProgressGalleryFragment.class != object.getClass()) {
      return false;
    }
    ActionBottomTrackerToProgressGalleryFragment that = (ActionBottomTrackerToProgressGalleryFragment) object;
    if (argumentValues.containsKey("selfieId") != that.argumentValues.containsKey("selfieId")) {
      return false;
    }
    // This is a null-tolerant string comparison in which two null ids count as equal. That can
    // only arise if the public map is edited after construction.
    if (getSelfieId() != null ? !getSelfieId().equals(that.getSelfieId()) : that.getSelfieId() != null) {
      return false;
    }
    if (argumentValues.containsKey("selfie") != that.argumentValues.containsKey("selfie")) {
      return false;
    }
    if (getSelfie() != null ? !getSelfie().equals(that.getSelfie()) : that.getSelfie() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with selfie hash h and id "a" (hash 97), the result is 31*1+97 = 128, then 128*31 +
    // h = 3968 + h, then times 31 plus actionId.
    result = 31 * result + (getSelfieId() != null ? getSelfieId().hashCode() : 0);
    result = 31 * result + (getSelfie() != null ? getSelfie().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionBottomTrackerToProgressGalleryFragment(actionId=" + getActionId() + "){"
        + "selfieId=" + getSelfieId()
        + ", selfie=" + getSelfie()
        + "}";
  }
}
