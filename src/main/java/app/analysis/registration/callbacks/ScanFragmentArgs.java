/*
 * Rebuilds the scan destination's arguments from a navigation Bundle, where the int severity is
 * required and has no default. fromBundle stores it in the public arguments map or throws
 * IllegalArgumentException. The getter, equals, hashCode and toString read it back from that map.
 */
package app.analysis.registration.callbacks;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ScanFragmentArgs implements NavArgs {
    // 用于存储导航参数的 HashMap
    public final HashMap arguments = new HashMap();

    public static ScanFragmentArgs fromBundle(Bundle bundle) {
        ScanFragmentArgs __result = new ScanFragmentArgs();
        bundle.setClassLoader(ScanFragmentArgs.class.getClassLoader());

        // severity 参数：必需
        if (bundle.containsKey("severity")) {
            int severity = bundle.getInt("severity");
            __result.arguments.put("severity", severity);
        } else {
            // Fails at once when the caller did not pass severity, since there is no fallback
            // value to substitute.
            throw new IllegalArgumentException("Required argument \"severity\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    // 获取 severity 参数值
    public int getSeverity() {
        // Unboxes the stored Integer, so it depends on fromBundle having put the key.
        return (int) arguments.get("severity");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ScanFragmentArgs.class == object.getClass()) {
            ScanFragmentArgs that = (ScanFragmentArgs) object;
            // 检查键是否存在以及值是否相同
            return arguments.containsKey("severity") == that.arguments.containsKey("severity") &&
                    getSeverity() == that.getSeverity();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 根据 severity 计算哈希码
        return 31 + getSeverity();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("YourScanFragmentArgs{");
        stringBuilder.append("severity=").append(getSeverity());
        stringBuilder.append("}");
        return stringBuilder.toString();

    }
}
