/*
 * Picks the day's question, tip and trending question for the current user from JSON bundled as
 * raw resources. Each getter parses its resource afresh through readRawJson, works out the program
 * day from the stored start time, and asks the user object which entry belongs to that day. It
 * then stores the decoded answer or tip in a lateinit field as a side effect, so reading a field
 * before its getter has run with a user present throws.
 */
package app.viewmodel

import android.content.res.Resources
import android.util.Base64
import app.core.AppPrefs
import app.core.PrefsEditor
import app.listeners.daysBetween
import com.google.gson.Gson
import com.lorratro.lorratro.R
import com.lorratro.lorratro.model.dataclass.Question
import com.lorratro.lorratro.model.dataclass.Questions
import com.lorratro.lorratro.model.dataclass.Tip
import com.lorratro.lorratro.model.dataclass.Tips
import com.lorratro.lorratro.model.repository.ApiRepository
import com.lorratro.lorratro.model.repository.AppRepository
import com.lorratro.lorratro.model.repository.UserLocalDataSource
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Date

class DailyContentViewModel(
    apiRepository: ApiRepository,
    appRepository: AppRepository,
    val userLocalDataSource: UserLocalDataSource
) : UserViewModelBase(appRepository) {
    lateinit var tip: Tip
    lateinit var questionAnswer: String
    lateinit var trendingAnswer: String

    /**
     * With no user this returns null and leaves questionAnswer unset; otherwise the answer content
     * is Base64-decoded with default flags and kept in questionAnswer.
     */
    fun getQuestionOfDay(resources: Resources) : Question?{
        val questionsData = readRawJson(resources, R.raw.questions, Questions::class.java)
        val currentUser = getCurrentUser() ?: return null
        val questionId = currentUser.getArticle(getProgramDay())
        val retVal = questionsData.questions[questionId]
        questionAnswer = String(Base64.decode(retVal.answer_content, 0))
        return retVal
    }

    /**
     * With no user this returns an empty string and leaves tip unset.
     */
    fun getTipOfDay(resources: Resources) : String{
        val tipsData = readRawJson(resources, R.raw.tips, Tips::class.java)
        val currentUser = getCurrentUser() ?: return ""

        val tipId = currentUser.getDailyTip(getProgramDay())
        tip = tipsData.tips.get(tipId)
        return tip.content
    }

    /**
     * A missing PROGRAM_STARTING_DATE reads as 0, so the count starts from the epoch rather than
     * from a real start.
     */
    fun getProgramDay() : Int {
        val userDefaults = PrefsEditor(AppPrefs.context, "LORRATRO")
        val date = userDefaults.getLong("PROGRAM_STARTING_DATE", 0)
        val startDate = Date(date)
        return startDate.daysBetween(Date())
    }

    /**
     * Same lookup as getQuestionOfDay but with the user's trending index; the decoded answer goes
     * to trendingAnswer and only the title is returned.
     */
    fun getTrendingQuestionTitle(resources: Resources) : String?{
        val questionsData = readRawJson(resources, R.raw.questions, Questions::class.java)
        val currentUser = getCurrentUser() ?: return ""
        val questionId = currentUser.getTrending(getProgramDay())
        val retVal = questionsData.questions[questionId]
        trendingAnswer = String(Base64.decode(retVal.answer_content, 0))
        return retVal.title
    }

    /** True when the last check-up was logged more than five days ago, or never. */
    fun isCheckupDue(): Boolean {
        val lastCheckup = PrefsEditor(AppPrefs.context, "LORRATRO").getLong("LAST_CHECKUP_DATE", 0)
        return Date(lastCheckup).daysBetween(Date()) > 5
    }

    /** The tip and both answers are read (they are set together once a user is there). */
    fun isContentLoaded(): Boolean =
        this::tip.isInitialized && this::questionAnswer.isInitialized && this::trendingAnswer.isInitialized

    fun resetProfilePictureFlag() {
        val userDefaults = PrefsEditor(AppPrefs.context, "LORRATRO")
        userDefaults.putBoolean("setProfilePicture", false)
        userDefaults.editor.commit()
    }

    /**
     * use closes the reader even when Gson throws on malformed JSON.
     */
    fun <T> readRawJson(resources: Resources, resourceId: Int, kClass: Class<T>): T {
        val gson = Gson()

        return BufferedReader(
            InputStreamReader(
                resources.openRawResource(resourceId)
            )
        ).use { gson.fromJson(it, kClass) }
    }
}
