/*
 * Rebuilds the selfie selector destination's required string argument requestCode from a
 * navigation Bundle into the public arguments map. fromBundle throws IllegalArgumentException when
 * the key is absent or holds null, so an instance it returns carries a non-null code. The getter,
 * equals, hashCode and toString read that code back from the map.
 */
package app.nav.community.selfie;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SelfieSelectorFragmentArgs implements NavArgs {
    // 用于存储传递的参数
    public final HashMap arguments = new HashMap();

    public static SelfieSelectorFragmentArgs fromBundle(Bundle bundle) {
        SelfieSelectorFragmentArgs __result = new SelfieSelectorFragmentArgs();
        // Set before reading so the Bundle's contents are unparcelled with this class's loader.
        bundle.setClassLoader(SelfieSelectorFragmentArgs.class.getClassLoader());

        // 获取 requestCode 参数，确保它存在且不为 null
        if (bundle.containsKey("requestCode")) {
            String requestCode = bundle.getString("requestCode");
            // The key exists here, so null means a stored null or a non-String value, which is
            // refused just like a missing key.
            if (requestCode == null) {
                throw new IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value.");
            } else {
                // 将参数存入 HashMap
                __result.arguments.put("requestCode", requestCode);
            }
        } else {
            throw new IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getRequestCode() {
        // 返回存储在 HashMap 中的 requestCode 参数
        return (String) this.arguments.get("requestCode");
    }
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && SelfieSelectorFragmentArgs.class == object.getClass()) {
            SelfieSelectorFragmentArgs that = (SelfieSelectorFragmentArgs) object;
            if (this.arguments.containsKey("requestCode") != that.arguments.containsKey("requestCode")) {
                return false;
            } else {
                // Null-safe: two null codes are equal, otherwise String.equals decides the result
                // directly.
                if (this.getRequestCode() != null) {
                    return this.getRequestCode().equals(that.getRequestCode());
                } else {
                    return that.getRequestCode() == null;
                }
            }
        } else {
            return false;
        }
    }
    @Override
    public int hashCode() {
        // 计算 hashCode 时考虑 requestCode
        int result = 1;
        // Gives 31 plus the code's hash, or 31 for null; unlike the action classes, no action id
        // is added.
        result = 31 * result + (this.getRequestCode() != null ? this.getRequestCode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("SelfieSelectorFragmentArgs{");
        stringBuilder.append("requestCode=").append(this.getRequestCode());
        stringBuilder.append("}");
        // 返回对象的字符串表示，包括 requestCode 参数
        return stringBuilder.toString();
    }
}
