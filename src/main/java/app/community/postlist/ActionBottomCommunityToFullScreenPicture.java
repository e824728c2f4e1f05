/*
 * Builds the navigation action that opens a full-screen picture destination for a given image URL.
 * The constructor rejects a null URL and stores it in the public arguments map, and getArguments
 * copies it into the Bundle as a string. equals, hashCode and toString read it back through
 * getUrl.
 */
package app.community.postlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionBottomCommunityToFullScreenPicture implements NavDirections {

    // 用于保存导航参数的 HashMap
    public final HashMap arguments = new HashMap();

    // 构造方法，接收一个 URL 参数并存储到 HashMap 中
    public ActionBottomCommunityToFullScreenPicture(String url) {
        // A null url fails here, at construction.
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        // 将 URL 存入 HashMap
        arguments.put("url", url);
    }

    // 返回导航动作的 id
    @Override
    public int getActionId() {
        return R.id.action_bottom_community_to_fullScreenPictureActivity;
    }

    // 获取 URL 参数值
    public String getUrl() {
        // 从 HashMap 获取 URL 值
        return (String) arguments.get("url");
    }

    // 比较两个对象是否相等
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Exact class match, so subclass instances are never equal.
        if (object != null && ActionBottomCommunityToFullScreenPicture.class == object.getClass()) {
            ActionBottomCommunityToFullScreenPicture that = (ActionBottomCommunityToFullScreenPicture) object;
            // 比较两个对象中 URL 参数是否相等
            if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            // Null-safe comparison: two null URLs count as equal, otherwise String.equals decides.
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    // 将导航参数转换为 Bundle
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // 如果 HashMap 中包含 URL 参数，则将其放入 Bundle
        if (arguments.containsKey("url")) {
            String url = (String) arguments.get("url");
            __result.putString("url", url);
        }
        return __result;
    }

    // 计算对象的哈希值
    @Override
    public int hashCode() {
        int result = 1;
        String url = getUrl();
        // A null URL hashes as 0, and the action id then offsets the result as 31*(31+h)+id.
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + getActionId(); // 加上 action id
        return result;
    }

    // 返回对象的字符串表示形式
    @Override
    public String toString() {
        return "ActionBottomCommunityToFullScreenPictureActivity(actionId=" + getActionId() + "){url=" + getUrl() + "}";
    }
}
