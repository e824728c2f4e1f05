/*
 * Describes one navigation action to the login bottom sheet, carrying an optional int "source"
 * argument held in the public arguments map. getArguments turns that map into the Bundle handed to
 * the destination and writes 0 when no source was put in. equals, hashCode and toString all read
 * the value through getSource, so they agree with that default.
 */
package app.analysis.registration.callbacks;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionRegisterToLoginSheet implements NavDirections {

    // 存储导航参数的 HashMap
    public final HashMap arguments = new HashMap();

    public ActionRegisterToLoginSheet(EmptyArgs emptyArgs) {
    }

    public ActionRegisterToLoginSheet() {
    }

    // 返回导航动作的 id
    @Override
    public int getActionId() {
        return R.id.action_registerToGetAnalysisFragment_to_loginBottomSheetDialog;
    }

    // 获取 source 参数的值
    public int getSource() {
        // A missing key reads as 0, the same default getArguments writes, so an empty map and one
        // holding 0 produce the same Bundle.
        return arguments.containsKey("source") ? (int) arguments.get("source") : 0;
    }

    // 判断两个对象是否相等
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionRegisterToLoginSheet.class == object.getClass()) {
            ActionRegisterToLoginSheet that = (ActionRegisterToLoginSheet) object;
            // 检查 source 参数是否一致
            return arguments.containsKey("source") == that.arguments.containsKey("source") &&
                    getSource() == that.getSource();
        }
        return false;
    }

    // 将导航的参数转换为 Bundle
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // 将 source 参数放入 Bundle 中，如果没有则设为 0
        if (arguments.containsKey("source")) {
            int source = (int) arguments.get("source");
            __result.putInt("source", source);
        } else {
            __result.putInt("source", 0);  // 默认值为 0
        }
        return __result;
    }

    // 计算对象的哈希值
    @Override
    public int hashCode() {
        // 哈希值基于 source 参数值和动作 id
        int result = 1;
        // With source 0 the result is 31*(31+0)+id, that is 961 plus the action id.
        result = 31 * result + getSource();
        result = 31 * result + getActionId();
        return result;
    }

    // 将对象转成字符串表示
    @Override
    public String toString() {
        return "ActionRegisterToGetAnalysisFragmentToLoginBottomSheetDialog(actionId="
                + getActionId() + "){source=" + getSource() + "}";
    }
}
