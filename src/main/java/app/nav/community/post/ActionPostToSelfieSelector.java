package app.nav.community.post;

import android.os.Bundle;

import com.lorratro.lorratro.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Action to the selfie selector screen carrying a required requestCode string.
 */
public class ActionPostToSelfieSelector implements NavDirections {

    // 存储导航参数的 HashMap
    public final HashMap arguments = new HashMap();

    // 构造方法，接受 requestCode 参数
    public ActionPostToSelfieSelector(String requestCode) {
        // A null requestCode fails here, at construction, rather than at the destination.
        if (requestCode == null) {
            throw new IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value.");
        }
        // 将 requestCode 参数保存到 HashMap 中
        arguments.put("requestCode", requestCode);
    }

    // 返回导航动作的 id
    @Override
    public int getActionId() {
        return R.id.action_postToCommunityFragment_to_selfieSelectorFragment;
    }

    // 获取 requestCode 参数的值
    public String getRequestCode() {
        return (String) arguments.get("requestCode");
    }

    // 判断两个对象是否相等
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ActionPostToSelfieSelector.class == object.getClass()) {
            ActionPostToSelfieSelector that = (ActionPostToSelfieSelector) object;
            // 检查 requestCode 是否一致
            if (arguments.containsKey("requestCode") != that.arguments.containsKey("requestCode")) {
                return false;
            }
            if (getRequestCode() != null ? !getRequestCode().equals(that.getRequestCode()) : that.getRequestCode() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    // 将导航的参数转换为 Bundle
    @Override
    public Bundle getArguments() {
        // An absent key is left out instead of getting a default, and
        // SelfieSelectorFragmentArgs.fromBundle then throws for it.
        Bundle __result = new Bundle();
        // 将 requestCode 参数放入 Bundle 中
        if (arguments.containsKey("requestCode")) {
            String requestCode = (String) arguments.get("requestCode");
            __result.putString("requestCode", requestCode);
        }
        return __result;
    }

    // 计算对象的哈希值
    @Override
    public int hashCode() {
        // 哈希值基于 requestCode 参数值和动作 id
        int result = 1;
        // getActionId() is constant for this class, so it only offsets the result: 31*(31+h)+id, where h is
        // the requestCode hash or 0.
        String requestCode = getRequestCode();
        result = 31 * result + (requestCode != null ? requestCode.hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    // 将对象转成字符串表示
    @Override
    public String toString() {
        return "ActionPostToCommunityFragmentToSelfieSelectorFragment(actionId="
                + getActionId() + "){requestCode=" + getRequestCode() + "}";
    }
}
