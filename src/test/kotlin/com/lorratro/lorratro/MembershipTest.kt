/*
 * Drives plan choice and plan change for a logged-in member in HomePageActivity against
 * BackendStub. Each test jumps to a membership screen with the nav host's NavController and waits
 * until the plan RecyclerView has bound more than one row. It then picks the row showing "Complete
 * Treatment kit" and clicks one of its radio buttons. Outcomes are read from dialog texts, the
 * stub's user record, Room and the current nav destination.
 */
package com.lorratro.lorratro

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.dialogTexts
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Choosing the membership and changing the plan, for a member in HomePageActivity. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {

    private lateinit var activity: FragmentActivity
    private lateinit var navController: NavController

    @Before
    fun logIn() {
        BackendStub.start()
        activity = Accounts.logInMember("ann@example.com")
        // The home nav host's controller, used to jump straight to the membership screens and to
        // check where the app ends up.
        navController = Navigation.findNavController(activity, R.id.home_activity_nav_host)
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /** The row of the plan list that shows this plan's name. */
    private fun planRow(name: String): View {
        // Only rows attached as children are searched, not the whole adapter, so the wanted row
        // must already be bound. first throws NoSuchElementException when no attached row shows
        // the name, and rows without a treatmentName view drop out through the null-safe chain.
        val list = activity.findViewById<RecyclerView>(R.id.planRecyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.treatmentName)?.text?.toString() == name }
    }

    @Test
    fun theTreatmentChoiceOpensThePlansAndAChosenPlanIsSaved() {
        navController.navigate(R.id.membershipChoosing)
        waitFor("the choice") { activity.findViewById<View?>(R.id.chooseAcneTreatment) != null }
        activity.findViewById<View>(R.id.chooseAcneTreatment).performClick()
        // Elvis binds tighter than the comparison, so a list that is not inflated yet counts as 0;
        // the wait ends once at least two rows are bound.
        waitFor("the plans") { activity.findViewById<RecyclerView?>(R.id.planRecyclerView)?.childCount ?: 0 > 1 }

        // radioPackage2 on this row, as the asserts show, saves plan "complete" with duration
        // "twoMonths" on the server and the same duration in the Room registration row.
        planRow("Complete Treatment kit").findViewById<RadioButton>(R.id.radioPackage2).performClick()

        waitFor("the answer") { dialogTexts().contains("Plan changed successfully") }
        assertEquals("complete", BackendStub.user("ann@example.com")!!.get("membership_plan").asString)
        assertEquals("twoMonths", BackendStub.user("ann@example.com")!!.get("duration").asString)
        assertEquals("twoMonths", room { it.getRegistrationTableSync() }!!.planDuration)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the success dialog posts work to the main looper; idling runs it, after which
        // the app is back on homePageFragment.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homePageFragment, navController.currentDestination?.id)
    }

    @Test
    fun aPlanChangeTheServerRefusesIsShown() {
        // With the user marked unsubscribed on the stub, the server refuses the plan change.
        BackendStub.setSubscribed("ann@example.com", false)
        navController.navigate(R.id.manageMembershipFragment)
        waitFor("the plans") { activity.findViewById<RecyclerView?>(R.id.planRecyclerView)?.childCount ?: 0 > 1 }

        planRow("Complete Treatment kit").findViewById<RadioButton>(R.id.radioPackage).performClick()

        waitFor("the refusal") { dialogTexts().contains("There is no active membership") }
        // After the refusal the app stays on the manage-membership screen.
        assertEquals(R.id.manageMembershipFragment, navController.currentDestination?.id)
    }
}
