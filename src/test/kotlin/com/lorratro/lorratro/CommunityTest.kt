package com.lorratro.lorratro

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.dataclass.ProgressCard
import com.lorratro.lorratro.model.repository.community.CommunityApi
import app.community.postactions.PostActionsDialogFragment
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The community: the feed's pages, reactions, deleting one's own post and creating one. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private var me = 0L
    private var other = 0L
    private lateinit var photo: File

    @Before
    fun start() {
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        BackendStub.start()
        val account = serverUser("ann@example.com", null)
        me = account.user.id!!.toLong()
        other = serverUser("bea@example.com", null).user.id!!.toLong()
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(account.user) }
        photo = File(context.filesDir, "selfie.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    private val api get() = BaseApiClient.retrofitInstance!!.create(CommunityApi::class.java)

    /** A card posted by [userId] straight to the server, as another device would. */
    private fun post(userId: Long, content: String) = runBlocking(Dispatchers.IO) {
        val part = MultipartBody.Part.createFormData("progress_card[selfie_1_photo]", photo.name, photo.asRequestBody("image/*".toMediaTypeOrNull()))
        api.createPost(userId, "Bea".toRequestBody(), content.toRequestBody(), 3, part)
    }

    private fun serverCards(): List<ProgressCard> = runBlocking(Dispatchers.IO) { api.getCommunityPosts(me, 0).progressCards }

    private fun feed(): Pair<AppCompatActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = R.id.bottom_community) {
            fragment<CommunityPostsFragment>(R.id.bottom_community)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.findViewById(R.id.postsRecyclerView)
    }

    private fun card(list: RecyclerView, content: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.content)?.text == content }

    @Test
    fun reactionsToggleForThisUser() {
        post(other, "Week two")
        val (_, list) = feed()
        waitFor("the card") { card(list, "Week two") != null }
        val claps = card(list, "Week two")!!.findViewById<View>(R.id.claps)

        claps.performClick()
        waitFor("the clap") { serverCards()[0].likes == 1 }
        assertTrue(serverCards()[0].clapped)
        assertEquals("1", card(list, "Week two")!!.findViewById<TextView>(R.id.clapsCounter).text)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        claps.performClick()
        waitFor("the clap taken back") { serverCards()[0].likes == 0 }
        assertFalse(serverCards()[0].clapped)
        assertEquals("0", card(list, "Week two")!!.findViewById<TextView>(R.id.clapsCounter).text)
    }

    @Test
    fun feedLoadsPageAfterPageUntilAnEmptyOne() {
        (1..12).forEach { post(other, "Day $it") }
        val (_, list) = feed()
        // pages of 10 from page 0; the empty third page ends the list
        waitFor("the pages") { list.adapter!!.itemCount == 12 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(3, BackendStub.answered().count { it == "GET progress_cards.json 200" })
        assertTrue(card(list, "Day 12") != null)
        list.scrollToPosition(11)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(card(list, "Day 1") != null)
    }

    @Test
    fun ownPostIsDeletedFromItsMenu() {
        post(other, "Not mine")
        post(me, "Mine")
        val (_, list) = feed()
        waitFor("the cards") { card(list, "Not mine") != null && card(list, "Mine") != null }
        assertEquals(View.GONE, card(list, "Not mine")!!.findViewById<View>(R.id.menu).visibility)

        card(list, "Mine")!!.findViewById<View>(R.id.menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = feedFragment(list)
        val dialog = fragment.childFragmentManager.findFragmentByTag("postActions") as PostActionsDialogFragment
        dialog.requireView().findViewById<View>(R.id.subtitleView).performClick()

        waitFor("the card gone") { card(list, "Mine") == null && list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Not mine"), serverCards().map { it.content })
        assertTrue(BackendStub.answered().any { it.matches(Regex("DELETE progress_cards/\\d+.json 200")) })
    }

    private fun feedFragment(list: RecyclerView): CommunityPostsFragment =
        androidx.fragment.app.FragmentManager.findFragment(list)
}
