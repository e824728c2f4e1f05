/*
 * Rebuilds an article bottom sheet's two required string arguments, content and articleTitle, from
 * a navigation Bundle into the public arguments map. fromBundle checks content first and then
 * articleTitle, and throws IllegalArgumentException when either key is absent or maps to null. An
 * instance it returns therefore holds two non-null strings, which the getters, equals, hashCode
 * and toString read back from that map.
 */
package app.nav.article;

import android.os.Bundle;

import java.util.HashMap;

public class ArticleBottomSheetArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    public static ArticleBottomSheetArgs fromBundle(Bundle bundle) {
        ArticleBottomSheetArgs __result = new ArticleBottomSheetArgs();
        bundle.setClassLoader(ArticleBottomSheetArgs.class.getClassLoader());
        // Inside this branch the key exists, so a null from getString means the stored value was
        // null or not a String, and either way it is refused.
        if (bundle.containsKey("content")) {
            String content = bundle.getString("content");
            if (content == null) {
                throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("content", content);
        } else {
            // Because content is checked first, a Bundle missing both keys reports content, not
            // articleTitle.
            throw new IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("articleTitle")) {
            String articleTitle = bundle.getString("articleTitle");
            if (articleTitle == null) {
                throw new IllegalArgumentException("Argument \"articleTitle\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("articleTitle", articleTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"articleTitle\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public String getArticleTitle() {
        return (String) arguments.get("articleTitle");
    }

    public String getContent() {
        return (String) arguments.get("content");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ArticleBottomSheetArgs.class == object.getClass()) {
            ArticleBottomSheetArgs that = (ArticleBottomSheetArgs) object;
            // Each field compares presence first and then runs a null-safe value check. content is
            // tested before articleTitle, and the first mismatch returns false.
            if (arguments.containsKey("content") != that.arguments.containsKey("content")) {
                return false;
            }
            if (getContent() != null ? !getContent().equals(that.getContent()) : that.getContent() != null) {
                return false;
            }
            if (arguments.containsKey("articleTitle") != that.arguments.containsKey("articleTitle")) {
                return false;
            }
            if (getArticleTitle() != null ? !getArticleTitle().equals(that.getArticleTitle()) : that.getArticleTitle() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines content hash c and title hash t as 31*(31+c)+t, with null counting as 0; no
        // action id is mixed in here.
        result = 31 * result + (getContent() != null ? getContent().hashCode() : 0);
        result = 31 * result + (getArticleTitle() != null ? getArticleTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("ArticleBottomSheetArgs{");
        stringBuilder.append("content=").append(getContent());
        stringBuilder.append(", articleTitle=").append(getArticleTitle());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
