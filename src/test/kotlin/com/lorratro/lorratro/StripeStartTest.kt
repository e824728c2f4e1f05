package com.lorratro.lorratro

import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.stripe.android.CustomerSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Stripe at start: a stored user with a token gets a Stripe customer session whose ephemeral keys
 * come from the server. (Stripe's own servers are out of reach in tests: see pom.xml's surefire
 * settings.)
 */
@RunWith(RobolectricTestRunner::class)
class StripeStartTest {

    @Before
    fun startServer() {
        BackendStub.start()
        // The session outlives a test
        CustomerSession.endCustomerSession()
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    @Test
    fun storedUserWithATokenGetsACustomerSessionAtStart() {
        val account = serverUser("ann@example.com", null)
        runBlocking(Dispatchers.IO) {
            room { it }.insertUserSuspend(account.user)
        }
        assertThrows(IllegalStateException::class.java) { CustomerSession.getInstance() }

        Launcher.launch()

        waitFor("ephemeral key") { BackendStub.answered().contains("POST stripe/ephemeral_keys 200") }
        assertNotNull(CustomerSession.getInstance())
    }
}
