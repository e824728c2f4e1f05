package com.lorratro.lorratro

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.navController
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paywall a stored member without a subscription reaches at start. */
@RunWith(RobolectricTestRunner::class)
class SalesTest {

    @Before
    fun storedMemberWithoutSubscription() {
        BackendStub.start()
        val account = serverUser("ann@example.com", questionnaire())
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(account.user) }
        room { it.insertQuestionnaire(questionnaire()) }
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    private fun paywall(): FragmentActivity {
        val activity = Launcher.launch() as FragmentActivity
        waitFor("paywall") { activity.navController().currentDestination?.id == R.id.subscriptionFragment }
        waitFor("paywall's view") { activity.findViewById<View>(R.id.btn_start_your_treatment) != null }
        return activity
    }

    @Test
    fun paywallShowsItsPagersAndReviewsAndItsMenuRedoesTheAnalysis() {
        val activity = paywall()
        for (pager in listOf(R.id.vp_subscription_images, R.id.vp_subscription_people_result, R.id.vp_subscription_clear_skin_family)) {
            assertEquals(3, activity.findViewById<ViewPager>(pager).adapter!!.count)
            assertEquals(1, activity.findViewById<ViewPager>(pager).currentItem)
        }
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rv_reviews).adapter!!.itemCount)

        activity.findViewById<View>(R.id.iv_hamburguer_menu).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_subscription_menu).visibility)
        activity.onBackPressed()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_subscription_menu).visibility)

        activity.findViewById<View>(R.id.iv_hamburguer_menu).performClick()
        activity.findViewById<View>(R.id.tv_subscription_menu_redo_analysis).performClick()
        waitFor("questionnaire") { activity.navController().currentDestination?.id == R.id.genderFragment }
    }
}
