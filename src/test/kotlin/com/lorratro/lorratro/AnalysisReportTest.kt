/*
 * Checks the acne analysis report under Robolectric from start to finish. The test launches the
 * app and writes a questionnaire row into Room. It then stores a severity text in the default
 * shared preferences, navigates to the report and waits until the title is filled. The title
 * follows the preference rather than the questionnaire's own severity. Each of the three bars is
 * compared with its rate label's text and colour as one triple.
 */
package com.lorratro.lorratro

import android.app.Application
import android.preference.PreferenceManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.lorratro.lorratro.model.db.AppDatabase
import com.lorratro.lorratro.model.db.table.QuestionnaireTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The acne analysis report: its title from the scan's stored severity, its bars in three bands. */
@RunWith(RobolectricTestRunner::class)
class AnalysisReportTest {

    private lateinit var activity: FragmentActivity

    @After
    fun tearDown() {
        // the report's screen goes before Room is emptied under it
        activity.supportFragmentManager.run { beginTransaction().remove(findFragmentById(R.id.nav_host_fragment)!!).commitNow() }
        // This runs after commitNow has removed the fragment synchronously, so the report is gone
        // before Accounts.reset clears the shared test state.
        Accounts.reset()
    }

    @Test
    fun barsFallIntoGreenOrangeAndRedBands() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        activity = Launcher.launch() as FragmentActivity
        val questionnaire = QuestionnaireTable(gender = "Female", acneDuration = app.getString(R.string._3_months_to_a_year),
            acneTreatmentType = "None", acneColor = null, acneSeverity = "Moderate", skinType = "oily", age = 25, skinTone = "light")
        // Room refuses queries on the main thread by default, so the insert runs on its own
        // thread. join blocks until the row is written, before the test goes on.
        Thread { AppDatabase.getInstance(app)!!.appDao().insertQuestionnaire(questionnaire) }.apply { start(); join() }
        Accounts.waitForQuestionnaire()
        // commit writes synchronously, so the value is stored before navigation. Mild differs from
        // the questionnaire's Moderate, and the title check below shows that the report reads this
        // preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ACNE_SEVERITY_TEXT", "Mild").commit()

        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.analysisBlackheadFragment)
        // the title and bars are set once Room hands the questionnaire back
        Accounts.waitFor("the report's title") { activity.findViewById<TextView>(R.id.tv_analysis_title).text.isNotEmpty() }

        assertEquals("Mild Acne", activity.findViewById<TextView>(R.id.tv_analysis_title).text.toString())
        // Each bar is paired with its rate label, and each pair maps to a triple of progress,
        // label text and label colour.
        val bars = listOf(R.id.acneSeverity to R.id.acneSeverityRate, R.id.sensitivity to R.id.skinSensitivityRate,
            R.id.acnePersistence to R.id.acnePersistenceRate).map { (bar, rate) ->
            Triple(activity.findViewById<ProgressBar>(bar).progress, activity.findViewById<TextView>(rate).text.toString(),
                activity.findViewById<TextView>(rate).currentTextColor)
        }
        // Progress divided by ten gives the rate, so 70 shows as 7.0/10. The colours fall in
        // bands: 25 is green, 50 is orange and 70 is red.
        assertEquals(listOf(
            Triple(70, "Acne severity: 7.0/10", ContextCompat.getColor(app, R.color.lightRed)),
            Triple(25, "Skin sensitivity: 2.5/10", ContextCompat.getColor(app, R.color.lightGreen3)),
            Triple(50, "Acne persistence: 5.0/10", ContextCompat.getColor(app, R.color.orangeProgress))
        ), bars)
    }
}
