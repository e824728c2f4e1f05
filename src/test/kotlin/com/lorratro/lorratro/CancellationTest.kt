package com.lorratro.lorratro

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listeners.formatNextShipment
import app.ui.listeners.CancelReasonListener
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.dialogTexts
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.view.ui.ManageMembershipCancelationReasonFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The cancellation funnel, for a member in HomePageActivity: the reasons, their offers, the cancel and its feedback. */
@RunWith(RobolectricTestRunner::class)
class CancellationTest {

    private val email = "ann@example.com"
    private lateinit var activity: FragmentActivity
    private lateinit var navController: NavController
    private var lastDialog: Dialog? = null

    @Before
    fun logIn() {
        BackendStub.start()
        activity = Accounts.logInMember(email)
        navController = activity.home()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun list(id: Int) = activity.findViewById<RecyclerView?>(id)

    /** From home: the plan list, its cancel row, then the reasons. */
    private fun openReasons() {
        cancelFromThePlans()
        waitFor("the reasons") { list(R.id.recyclerView)?.childCount ?: 0 > 0 }
    }

    /** From home: the plan list, then its cancel row. */
    private fun cancelFromThePlans() {
        navController.popBackStack(R.id.homePageFragment, false)
        navController.navigate(R.id.manageMembershipFragment)
        waitFor("the plans") { list(R.id.planRecyclerView)?.adapter?.itemCount ?: 0 > 1 }
        // The list is filled again as the stored user changes: scrolled to its end at each look
        waitFor("the cancel row") {
            list(R.id.planRecyclerView)!!.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            activity.findViewById<View?>(R.id.cancelMembership) != null
        }
        click(R.id.cancelMembership)
    }

    /** The reasons in their order, each row scrolled into view. */
    private fun reasons(): List<TextView> = list(R.id.recyclerView)!!.let { rows ->
        (0 until rows.adapter!!.itemCount).map {
            rows.scrollToPosition(it)
            idle()
            rows.findViewHolderForAdapterPosition(it)!!.itemView as TextView
        }
    }

    private fun choose(reason: String) {
        reasons().first { it.text.toString() == reason }.performClick()
        idle()
    }

    private fun go(screen: Int) {
        navController.navigate(screen)
        idle()
    }

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Waits for a new dialog that shows this text. */
    private fun dialog(text: String) = waitFor("the dialog \"$text\"") {
        ShadowDialog.getLatestDialog() !== lastDialog && dialogTexts().any { it.contains(text) }
    }.also { lastDialog = ShadowDialog.getLatestDialog() }

    private fun confirm() {
        (lastDialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun at() = navController.currentDestination?.id

    /** The member's age (the questionnaire) and country, as stored in Room. */
    private fun profile(age: Int, country: String) = room { dao ->
        dao.insertQuestionnaire(dao.getQuestionnaireTableSync()!!.apply { this.age = age })
        dao.update(dao.getRegistrationTableSync()!!.apply { country_code = country })
    }

    @Test
    fun eachReasonLeadsToItsOffer() {
        openReasons()
        val shown = reasons().map { it.text.toString() }
        // A subscription under 50 days old offers the trial's extension first; "Other" stays last
        assertEquals("Want to see if it works first", shown.first())
        assertEquals("Other", shown.last())
        assertEquals(setOf("Want to see if it works first", "Enough product left", "Didn't work for me", "Over my budget", "Other"), shown.toSet())

        val routes = listOf("Over my budget" to R.id.pauseMembershipFragment, "Enough product left" to R.id.pauseMembershipFragment,
            "Other" to R.id.pauseMembershipFragment, "Want to see if it works first" to R.id.extendTrialFragment,
            "Didn't work for me" to R.id.doesntWorkFragment)
        for ((reason, screen) in routes) {
            choose(reason)
            assertEquals(reason, screen, at())
            assertEquals(reason, PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getString("CANCELATION_REASON", null))
            if (screen == R.id.pauseMembershipFragment) {
                assertEquals(reason, navController.currentBackStackEntry!!.arguments!!.getString("cancelReason"))
                // The budget's message only for that reason
                assertEquals(reason, reason == "Over my budget", activity.findViewById<View>(R.id.pauseMembershipMessage1).visibility == View.VISIBLE)
            }
            navController.popBackStack()
            waitFor("the reasons") { list(R.id.recyclerView)?.childCount ?: 0 > 0 }
        }

        // The two offers whose reasons the list does not show
        val screen = activity.supportFragmentManager.findFragmentById(R.id.home_activity_nav_host)!!.childFragmentManager.fragments[0]
        CancelReasonListener(screen as ManageMembershipCancelationReasonFragment).onReasonSelected("My skin is irritated")
        idle()
        assertEquals(R.id.milderTreatmentCreamOfferFragment, at())
        navController.popBackStack()
        idle()
        CancelReasonListener(screen).onReasonSelected("My skin is clear now")
        idle()
        assertEquals(R.id.switchToMaintenancePlanFragment, at())
    }

    @Test
    fun eachOfferTakenIsSavedOnTheServerAndLeadsHome() {
        // Pause: the next shipment moves to the day shown, a month out
        openReasons()
        choose("Enough product left")
        val pauseDay = activity.findViewById<TextView>(R.id.pickDate).text.toString()
        click(R.id.pauseButton)
        dialog("Adjusted date successfully")
        assertEquals(pauseDay, room { it.getRegistrationTableSync() }!!.formatNextShipment)
        confirm()
        assertEquals(R.id.homePageFragment, at())

        // Trial extension: the same, with the billing moved too
        openReasons()
        choose("Want to see if it works first")
        val trialEnd = activity.findViewById<TextView>(R.id.pickDate).text.toString()
        click(R.id.extendTrialButton)
        dialog("Adjusted date successfully")
        assertEquals(trialEnd, room { it.getRegistrationTableSync() }!!.formatNextShipment)
        assertTrue(BackendStub.user(email)!!.get("current_period_end").asLong > System.currentTimeMillis() / 1000 + 30L * 24 * 3600)
        confirm()
        assertEquals(R.id.homePageFragment, at())

        // Stay on the program
        go(R.id.doesntWorkFragment)
        click(R.id.stayOnProgramButton)
        assertEquals(R.id.homePageFragment, at())

        // Milder cream: ordered on the server, and a later cancel goes straight to support
        go(R.id.milderTreatmentCreamOfferFragment)
        click(R.id.freeCreamButton)
        dialog("A new treatment cream will be shipped to you")
        assertTrue(BackendStub.user(email)!!.get("milder_treatment").asBoolean)
        confirm()
        assertEquals(R.id.homePageFragment, at())
        cancelFromThePlans()
        assertEquals(R.id.contactSupportFragment, at())

        // Maintenance plan
        go(R.id.switchToMaintenancePlanFragment)
        click(R.id.doItButton)
        dialog("Updated to maintenance plan!")
        assertEquals("maintenance", BackendStub.user(email)!!.get("membership_plan").asString)
        confirm()
        assertEquals(R.id.homePageFragment, at())
    }

    @Test
    fun theStudentPlanIsOfferedOnlyToMembersOverBudgetAged21OrLessInTheUs() {
        for ((age, country, reason) in listOf(Triple(22, "US", "Over my budget"), Triple(19, "GB", "Over my budget"),
                Triple(19, "US", "Enough product left"))) {
            profile(age, country)
            openReasons()
            choose(reason)
            click(R.id.notInterestedButton)
            assertEquals("$age $country $reason", R.id.contactSupportFragment, at())
        }

        profile(21, "us")
        openReasons()
        choose("Over my budget")
        click(R.id.notInterestedButton)
        assertEquals(R.id.studentPlanFragment, at())
        click(R.id.eligbleCheckButton)
        dialog("Updated to the student plan!")
        assertTrue(BackendStub.user(email)!!.get("discounted_plan").asBoolean)
        confirm()
        assertEquals(R.id.homePageFragment, at())
    }

    @Test
    fun aCancelGoesOnToTheFeedbackThenTheRenewal() {
        openReasons()
        choose("Didn't work for me")
        click(R.id.cancelButton)
        assertEquals(R.id.contactSupportFragment, at())
        click(R.id.sureWantToCancel)
        dialog("Are you sure?")
        confirm()
        waitFor("the feedback") { at() == R.id.feedbackFragment }
        assertFalse(BackendStub.user(email)!!.get("subscribed").asBoolean)
        assertFalse(room { it.getRegistrationTableSync() }!!.subscribed)

        activity.findViewById<EditText>(R.id.feedbackMessageEditText).setText("Too slow for me")
        click(R.id.sendFeedbackButton)
        assertEquals(R.id.renewMembershipFragment, at())
    }

    @Test
    fun aCancelTheServerRefusesIsShown() {
        BackendStub.setSubscribed(email, false)
        go(R.id.contactSupportFragment)
        click(R.id.sureWantToCancel)
        dialog("Are you sure?")
        confirm()
        dialog("There is no active membership")
        assertEquals(R.id.contactSupportFragment, at())
    }
}
