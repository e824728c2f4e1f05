package com.lorratro.lorratro

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.dialogTexts
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The account's screens in HomePageActivity, for a member stored as log-in stores one. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun logIn() {
        BackendStub.start()
        activity = Accounts.logInMember("ann@example.com")
    }

    @After
    fun tearDown() {
        // the screen's user observer would otherwise see the emptied Room of the next test
        Navigation.findNavController(activity, R.id.home_activity_nav_host).popBackStack(R.id.homePageFragment, false)
        shadowOf(Looper.getMainLooper()).idle()
        Accounts.reset()
    }

    private fun open(destination: Int) {
        Navigation.findNavController(activity, R.id.home_activity_nav_host).navigate(destination)
        waitFor("screen") { activity.findViewById<TextView?>(R.id.closeEditEmailButton) != null }
    }

    private fun pickShippingDate(daysAhead: Int): String {
        open(R.id.changeShippingDateFragment)
        activity.findViewById<EditText>(R.id.pickDate).performClick()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.changeShippingDate).performClick()
        return SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(day.time)
    }

    @Test
    fun thePickedShippingDateIsSentAndTheStatusRefreshed() {
        val date = pickShippingDate(10)

        waitFor("the confirmation") { dialogTexts().contains("Your next shipping date has been updated to $date") }
        val stored = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).parse(date)!!)
        assertEquals(stored, room { it.getRegistrationTableSync() }!!.nextShipmentTime)
        assertEquals("Your next shipping date is $date", activity.findViewById<TextView>(R.id.nextShippingDate).text.toString())
    }

    @Test
    fun aShippingDateInThePastIsRefused() {
        val before = room { it.getRegistrationTableSync() }!!.nextShipmentTime
        pickShippingDate(-3)

        waitFor("the refusal") { dialogTexts().contains("Something Went Wrong!") }
        assertTrue(BackendStub.answered().contains("POST subscription/change_shipping_date 422"))
        assertEquals(before, room { it.getRegistrationTableSync() }!!.nextShipmentTime)
    }
}
