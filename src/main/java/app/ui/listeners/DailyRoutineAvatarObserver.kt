/*
 * Puts the questionnaire into the daily-routine fragment and sets its avatar image. A stored
 * avatar URI is loaded into the inner circle image view. With no URI, a bundled male or female
 * drawable is chosen from the questionnaire's gender.
 */
package app.ui.listeners

import android.content.Context
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import com.lorratro.lorratro.view.ui.DailyRoutineFragment
import com.lorratro.lorratro.view.ui.customviews.CircleImageViewBordered
import androidx.lifecycle.Observer
import app.core.AppPrefs
import app.listeners.loadImage

class DailyRoutineAvatarObserver(
    val dailyRoutineFragment: DailyRoutineFragment
): Observer<Any?> {
    override fun onChanged(p0: Any?) {

        // A null emission changes nothing, so the fragment keeps any questionnaire and avatar it
        // already had.
        val t = p0 as QuestionnaireTable?

        if(t != null) {

            dailyRoutineFragment.questionnaireTable = t

            // initializes the lazy preferences holder before its context is used
            dailyRoutineFragment.appPrefs
            val prefs = AppPrefs.context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE)
            val uri = prefs.getString("user_avatar", "")!!

            // An empty string, which is also the default when no key is stored, means the user has
            // no custom avatar.
            if (uri.isEmpty()) {

                // Only the exact string "Male" gives the male drawable; any other gender value,
                // including a different case, gives the female one.
                val isMale = dailyRoutineFragment.questionnaireTable.gender == "Male"

                val drawable = if (isMale) R.drawable.avatar_male else R.drawable.avatar_female
                (dailyRoutineFragment.findCachedViewById(R.id.avatarImage) as CircleImageViewBordered).setImageResource(drawable)

            } else {
                (dailyRoutineFragment.findCachedViewById(R.id.avatarImage) as CircleImageViewBordered).circleImageView.loadImage(uri)
            }

        }

    }
}
