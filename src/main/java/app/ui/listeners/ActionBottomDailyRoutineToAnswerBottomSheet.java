/*
 * Navigation directions for one action whose two required strings, content and article title, are
 * checked for null at construction and kept in a key-to-value map. The same map feeds
 * getArguments, which copies the present keys into a Bundle for the navigation controller. It also
 * feeds equals, hashCode and toString, which compare or print both values together with the action
 * id.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorratro.lorratro.R;

import java.util.HashMap;

public class ActionBottomDailyRoutineToAnswerBottomSheet implements NavDirections {
    /**
     * Raw map from argument key to value; the keys are the names written into the outgoing Bundle.
     */
    public final HashMap arguments = new HashMap();

    public ActionBottomDailyRoutineToAnswerBottomSheet(String str, String str2, DailyRoutineNavigationMarker dailyRoutineNavigationMarker) {
        // content is checked before articleTitle, so when both are null the content error is the
        // one thrown.
        if (str != null) {
            this.arguments.put("content", str);
            if (str2 != null) {
                this.arguments.put("articleTitle", str2);
                return;
            }
            throw new IllegalArgumentException("Argument \"articleTitle\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_bottom_daily_routine_to_answerBottomSheet;
    }

    public String getArticleTitle() {
        return (String) this.arguments.get("articleTitle");
    }

    public String getContent() {
        return (String) this.arguments.get("content");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (ActionBottomDailyRoutineToAnswerBottomSheet.class != obj.getClass()) {
                return false;
            }
            ActionBottomDailyRoutineToAnswerBottomSheet actionBottomDailyRoutineToAnswerBottomSheet = (ActionBottomDailyRoutineToAnswerBottomSheet) obj;
            // Key presence is compared before the values so that a missing key and a key holding
            // null are told apart.
            if (this.arguments.containsKey("content") != actionBottomDailyRoutineToAnswerBottomSheet.arguments.containsKey("content")) {
                return false;
            }
            if (getContent() != null ? !getContent().equals(actionBottomDailyRoutineToAnswerBottomSheet.getContent()) : actionBottomDailyRoutineToAnswerBottomSheet.getContent() != null) {
                return false;
            }
            if (this.arguments.containsKey("articleTitle") != actionBottomDailyRoutineToAnswerBottomSheet.arguments.containsKey("articleTitle")) {
                return false;
            }
            if (getArticleTitle() != null ? !getArticleTitle().equals(actionBottomDailyRoutineToAnswerBottomSheet.getArticleTitle()) : actionBottomDailyRoutineToAnswerBottomSheet.getArticleTitle() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public Bundle getArguments() {
        // Keys absent from the map are left out of the Bundle instead of being written as null.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("content")) {
            bundle.putString("content", (String) this.arguments.get("content"));
        }
        if (this.arguments.containsKey("articleTitle")) {
            bundle.putString("articleTitle", (String) this.arguments.get("articleTitle"));
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Starts from 1 and folds content, then the title, with factor 31; for example, with both
        // null it gives ((0+31)*31+0)*31 = 29791 before the action id is added.
        int hashCode = (((getContent() != null ? getContent().hashCode() : 0) + 31) * 31) + (getArticleTitle() != null ? getArticleTitle().hashCode() : 0);
        return (hashCode * 31) + R.id.action_bottom_daily_routine_to_answerBottomSheet;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Output has the form ClassName(actionId=<id>){content=..., articleTitle=...}.
        sb.append("ActionBottomDailyRoutineToAnswerBottomSheet(actionId=");
        sb.append(R.id.action_bottom_daily_routine_to_answerBottomSheet);
        sb.append("){content=");
        sb.append(getContent());
        sb.append(", articleTitle=");
        sb.append(getArticleTitle());
        sb.append("}");
        return sb.toString();
    }
}
