/*
 * Asks for a password reset from the launcher's log-in sheet and waits for the server's answer to
 * appear in a dialog. Only one account is created on BackendStub. A reset for that account's email
 * is answered with the sent message, and one for any other email gets "No account found".
 */
package com.lorratro.lorratro

import android.view.View
import android.widget.EditText
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.dialogTexts
import com.lorratro.lorratro.Accounts.openLogin
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The log-in sheet's "forgot your password": the email dialog, then the server's answer. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    @Before
    fun startServer() {
        BackendStub.start()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    private fun askForReset(email: String) {
        // Each step after the click works on the latest dialog, the email dialog that
        // forgotPassword opened. The address is typed in before the positive button is clicked, so
        // the request carries it.
        val activity = Launcher.launch()
        openLogin(activity)
        activity.findViewById<View>(R.id.forgotPassword).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.emailInput).setText(email)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButtontText).performClick()
    }

    @Test
    fun knownEmailGetsTheResetMail() {
        // A null questionnaire is enough here: only the account on the server matters for the
        // reset.
        serverUser("ann@example.com", null)

        askForReset("ann@example.com")

        waitFor("answer") { dialogTexts().contains("Email sent \uD83D\uDCE8") }
    }

    @Test
    fun unknownEmailIsToldThereIsNoAccount() {
        serverUser("ann@example.com", null)

        askForReset("bob@example.com")

        waitFor("answer") { dialogTexts().contains("No account found") }
    }
}
