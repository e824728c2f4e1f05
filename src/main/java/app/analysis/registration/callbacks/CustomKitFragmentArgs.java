/*
 * Reads the destination's single boolean argument, isFromHomePage, out of a navigation Bundle into
 * the public arguments map, and fills in false when the Bundle lacks the key. The getter, equals,
 * hashCode and toString then all work from that map, so they rely on fromBundle having stored the
 * key.
 */
package app.analysis.registration.callbacks;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CustomKitFragmentArgs implements NavArgs {

    // 存储参数的 HashMap
    public final HashMap arguments = new HashMap();

    public static CustomKitFragmentArgs fromBundle(Bundle bundle) {
        CustomKitFragmentArgs __result = new CustomKitFragmentArgs();
        // Sets the class loader before any read so the Bundle can unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(CustomKitFragmentArgs.class.getClassLoader());

        // isFromHomePage：布尔值，默认为 false
        if (bundle.containsKey("isFromHomePage")) {
            boolean isFromHomePage = bundle.getBoolean("isFromHomePage");
            __result.arguments.put("isFromHomePage", isFromHomePage);
        } else {
            __result.arguments.put("isFromHomePage", false);
        }
        return __result;
    }

    public boolean isFromHomePage() {
        // 从 HashMap 获取值
        return (boolean) arguments.get("isFromHomePage");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing exact classes keeps subclass instances from ever being equal to this one.
        if (object != null && CustomKitFragmentArgs.class == object.getClass()) {
            CustomKitFragmentArgs that = (CustomKitFragmentArgs) object;
            // 检查键是否存在以及值是否相同
            return arguments.containsKey("isFromHomePage") == that.arguments.containsKey("isFromHomePage") &&
                    isFromHomePage() == that.isFromHomePage();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 根据值计算哈希码
        return 31 + (isFromHomePage() ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("YourCustomKitFragmentArgs{");
        stringBuilder.append("isFromHomePage=").append(isFromHomePage());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
