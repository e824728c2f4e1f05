/*
 * Tests the community tab against BackendStub. Each test creates a member on the server and in
 * Room, and may post cards straight through CommunityApi as another client would. It then opens
 * the home activity and switches to the community tab. Assertions compare the feed with what the
 * same API returns, and with the requests BackendStub lists as answered. feed must run first,
 * because it sets me, other, navController and toolbar. The post-screen helpers then move inside
 * the tab's child NavController.
 */
package com.lorratro.lorratro

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorratro.lorratro.view.ui.HomePageActivity
import com.lorratro.lorratro.view.ui.HomePageFragment
import com.lorratro.lorratro.Accounts.room
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.model.api.BaseApiClient
import com.lorratro.lorratro.model.dataclass.ProgressCard
import com.lorratro.lorratro.model.db.table.Selfie
import com.lorratro.lorratro.model.repository.community.CommunityApi
import app.community.postactions.PostActionsDialogFragment
import com.lorratro.lorratro.view.ui.home.community.createpost.PostToCommunityFragment
import com.lorratro.lorratro.view.ui.home.community.posts.CommunityPostsFragment
import android.widget.EditText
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Date
import java.time.Duration

/** The community: the feed's pages, reactions, deleting one's own post and creating one. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The server ids of the two users, set by feed; both stay 0 until then.
     */
    private var me = 0L
    private var other = 0L
    private lateinit var photo: File

    @Before
    fun start() {
        BackendStub.start()
        // Three arbitrary bytes, sent as the photo part of each card that post() creates.
        photo = File(context.filesDir, "selfie.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
    }

    @After
    fun tearDown() {
        Accounts.reset()
    }

    /**
     * A getter, so each use builds a CommunityApi from the shared Retrofit instance.
     */
    private val api get() = BaseApiClient.retrofitInstance!!.create(CommunityApi::class.java)

    /** A card posted by [userId] straight to the server, as another device would. */
    private fun post(userId: Long, content: String) = runBlocking(Dispatchers.IO) {
        // A multipart file part under the bracketed form field name for the card's first selfie
        // photo.
        val part = MultipartBody.Part.createFormData("progress_card[selfie_1_photo]", photo.name, photo.asRequestBody("image/*".toMediaTypeOrNull()))
        // Every card posted here carries the nickname Bea and the number 3, whatever the author
        // id.
        api.createPost(userId, "Bea".toRequestBody(), content.toRequestBody(), 3, part)
    }

    /**
     * Reads only page 0, as seen by the member me.
     */
    private fun serverCards(): List<ProgressCard> = runBlocking(Dispatchers.IO) { api.getCommunityPosts(me, 0).progressCards }

    private lateinit var navController: NavController
    private lateinit var toolbar: Toolbar

    /** A member (in Room, as log-in leaves one); the cards [posts] puts on the server; then the home's community tab. */
    private fun feed(posts: () -> Unit = {}): Pair<FragmentActivity, RecyclerView> {
        // Ann gets a questionnaire on the server and Bea gets none. Bea's id serves only as the
        // author of other users' cards.
        val account = serverUser("ann@example.com", Accounts.questionnaire())
        BackendStub.setSubscribed("ann@example.com", true)
        // insertUserSuspend is a suspend call, so it runs in runBlocking on the IO dispatcher. The
        // block room { it } returns the DAO itself.
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(account.user.apply { subscribed = true }) }
        room { it.insertQuestionnaire(Accounts.questionnaire()) }
        // commit writes the log-in flag at once, before the home activity starts.
        context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit().putBoolean("LOGED_IN", true).commit()
        me = account.user.id!!.toLong()
        other = serverUser("bea@example.com", null).user.id!!.toLong()
        val activity = Accounts.startHome(Intent(context, HomePageActivity::class.java))
        // Cards are posted after the activity is up but before the community tab is selected.
        posts()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.bottom_community
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.home_activity_nav_host)!!
        // Kept for the post tests, which check destinations in this child graph.
        navController = (host.childFragmentManager.fragments[0] as HomePageFragment).childNavController
        toolbar = activity.findViewById(R.id.toolbar)
        return activity to activity.findViewById(R.id.postsRecyclerView)
    }

    /** The card showing [content], scrolled into view; null when the feed has none. */
    private fun card(list: RecyclerView, content: String): View? {
        // The paging adapter's snapshot holds every loaded item, with null for placeholders, so a
        // card's position is found even when it is off screen.
        val position = FragmentManager.findFragment<CommunityPostsFragment>(list).postsAdapter.snapshot().indexOfFirst { it?.content == content }
        if (position < 0) return null
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // After the scroll, the child whose content text matches is returned. The result is null
        // if that row is still not laid out.
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.content)?.text == content }
    }

    @Test
    fun reactionsToggleForThisUser() {
        val (_, list) = feed { post(other, "Week two") }
        waitFor("the card") { card(list, "Week two") != null }
        val claps = card(list, "Week two")!!.findViewById<View>(R.id.claps)

        claps.performClick()
        // likes is read from the server, so the wait ends only after the clap request has been
        // answered.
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
    fun theLoaderGoesOnceTheFeedHasLoaded() {
        val (activity, list) = feed { post(other, "Week one") }
        // Both conditions are awaited together: the card is shown and the progress bar has reached
        // GONE.
        waitFor("a card and no loader") { card(list, "Week one") != null && activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }

    @Test
    fun feedLoadsPageAfterPageUntilAnEmptyOne() {
        val (activity, list) = feed { (1..12).forEach { post(other, "Day $it") } }
        // pages of 10 from page 0; the empty third page ends the list
        waitFor("the pages") { list.adapter!!.itemCount == 12 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Worked count: page 0 holds 10 cards, page 1 holds 2 and page 2 is empty, which makes
        // three logged GETs. A fourth would mean paging went on past the empty page.
        assertEquals(3, BackendStub.answered().count { it == "GET progress_cards.json 200" })
        assertTrue(card(list, "Day 1") != null)

        // a card's image opens full screen
        card(list, "Day 12")!!.findViewById<View>(R.id.singleImage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click starts an activity instead of navigating, so Robolectric's shadow records it
        // as the next started activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.lorratro.lorratro.view.ui.FullScreenPictureActivity", started.component!!.className)
        // The url matches the first card on page 0, so Day 12, the last one posted, is the first
        // card the server returns.
        assertEquals(serverCards()[0].selfie1, started.getStringExtra("url"))
    }

    @Test
    fun ownPostIsDeletedFromItsMenu() {
        val (_, list) = feed {
            post(other, "Not mine")
            post(me, "Mine")
        }
        waitFor("the cards") { card(list, "Not mine") != null && card(list, "Mine") != null }
        // A card by another user has its menu hidden.
        assertEquals(View.GONE, card(list, "Not mine")!!.findViewById<View>(R.id.menu).visibility)

        card(list, "Mine")!!.findViewById<View>(R.id.menu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = feedFragment(list)
        // The actions dialog is looked up in the feed fragment's child manager by the tag
        // postActions. Its subtitleView is the entry clicked to delete.
        val dialog = fragment.childFragmentManager.findFragmentByTag("postActions") as PostActionsDialogFragment
        dialog.requireView().findViewById<View>(R.id.subtitleView).performClick()

        // Waits until the card is gone and the adapter holds only the remaining card.
        waitFor("the card gone") { card(list, "Mine") == null && list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Not mine"), serverCards().map { it.content })
        // The path's id is matched with \d+ because the server assigns it.
        assertTrue(BackendStub.answered().any { it.matches(Regex("DELETE progress_cards/\\d+.json 200")) })
    }

    private fun feedFragment(list: RecyclerView): CommunityPostsFragment = FragmentManager.findFragment(list)

    /** The post screen, opened from the feed's post button. */
    private fun openPostScreen(activity: FragmentActivity): PostToCommunityFragment {
        activity.findViewById<View>(R.id.postButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.postToCommunityFragment, navController.currentDestination!!.id)
        // The fragment is found from one of its views, nicknameInput, because it sits in a child
        // fragment manager.
        return FragmentManager.findFragment(activity.findViewById(R.id.nicknameInput))
    }

    /** Check-up selfies in Room, one a day, the oldest [days] - 1 days ago (day 1); their images, oldest first. */
    private fun storeSelfies(days: Int): List<File> = (1..days).map { day ->
        File(context.filesDir, "selfie$day.jpg").also { image ->
            image.outputStream().use { Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Day d is created (days - d) days before now, at 86,400,000 ms per day. With days 14,
            // day 1 is 13 days back and day 14 is now.
            room { it.insertSelfie(Selfie(imagePath = image.path, createdAt = Date(System.currentTimeMillis() - (days - day) * 86_400_000L))) }
        }
    }

    /** The selector that the post screen's image [slot] opens; there the selfie of [day] is picked. */
    private fun pick(activity: FragmentActivity, slot: Int, day: Int) {
        activity.findViewById<View>(slot).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.selfieSelectorFragment, navController.currentDestination!!.id)
        // The selector's list is taken as the parent of its emptyText view.
        val list = activity.findViewById<View>(R.id.emptyText).parent as ViewGroup
        val label = activity.getString(R.string.selfie_tracker_fragment_day_x_label, day)
        waitFor("the selfie of day $day") {
            // The list is measured and laid out by hand at 1080x2400 on each check, so the
            // RecyclerView creates the row views that are searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2400)
            // Rows are matched on the selfie_tracker_fragment_day_x_label text, formatted with the
            // day number.
            list.findViewById<RecyclerView>(R.id.recyclerView).let { rv -> (0 until rv.childCount).any { rv.getChildAt(it).findViewById<TextView>(R.id.day).text == label } }
        }
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.day).text == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking a selfie returns to the post screen.
        assertEquals(R.id.postToCommunityFragment, navController.currentDestination!!.id)
    }

    private fun tapPost(activity: FragmentActivity) {
        // The post action is a custom action view in the toolbar menu, so the click goes to its
        // inner actionItemPost view rather than the menu item.
        toolbar.menu.findItem(R.id.action_post).actionView!!.findViewById<View>(R.id.actionItemPost).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun postWithOneSelfieComesBackToTheFeed() {
        val (activity, _) = feed()
        storeSelfies(14)
        openPostScreen(activity)
        activity.findViewById<EditText>(R.id.nicknameInput).setText("Ann")
        activity.findViewById<EditText>(R.id.contentInput).setText("Two weeks in")
        // Day 14 of 14 is the selfie created now.
        pick(activity, R.id.firstImage, 14)

        tapPost(activity)
        waitFor("the new card in the feed") { navController.currentDestination!!.id == R.id.bottom_community && activity.findViewById<RecyclerView>(R.id.postsRecyclerView) != null && card(activity.findViewById(R.id.postsRecyclerView), "Two weeks in") != null }
        val posted = serverCards().single()
        assertEquals("Ann", posted.nickname)
        assertEquals(14, posted.daySelfie1)
        assertTrue(posted.selfie2 == null)
        assertEquals(View.VISIBLE, card(activity.findViewById(R.id.postsRecyclerView), "Two weeks in")!!.findViewById<View>(R.id.menu).visibility)
    }

    @Test
    fun postWithTwoSelfies() {
        val (activity, _) = feed()
        val images = storeSelfies(30)
        val fragment = openPostScreen(activity)
        activity.findViewById<EditText>(R.id.nicknameInput).setText("Ann")
        activity.findViewById<EditText>(R.id.contentInput).setText("Before and after")
        // doublePhotoType switches the screen to two images, after which a post needs the second
        // one too.
        activity.findViewById<View>(R.id.doublePhotoType).performClick()
        pick(activity, R.id.firstImage, 1)
        // images.first() is day 1, the oldest, which matches the day picked.
        assertEquals(images.first().path, fragment.viewModel.firstImageUrl.value)
        tapPost(activity)
        // The refused post leaves the screen open and shows the missing-second-image error.
        assertEquals(R.id.postToCommunityFragment, navController.currentDestination!!.id)
        assertTrue(Accounts.dialogTexts().contains(activity.getString(R.string.fragment_post_to_community_no_second_image_error)))

        pick(activity, R.id.secondImage, 30)
        assertEquals(images.last().path, fragment.viewModel.secondImageUrl.value)
        tapPost(activity)
        waitFor("the new card in the feed") { activity.findViewById<RecyclerView>(R.id.postsRecyclerView) != null && card(activity.findViewById(R.id.postsRecyclerView), "Before and after") != null }
        val posted = serverCards().single()
        // Both day numbers reach the server as picked, 1 and 30.
        assertEquals(listOf(1, 30), listOf(posted.daySelfie1, posted.daySelfie2))
        assertTrue(posted.selfie2!!.isNotEmpty())
        assertEquals(View.VISIBLE, card(activity.findViewById(R.id.postsRecyclerView), "Before and after")!!.findViewById<View>(R.id.doubleImages).visibility)
    }

    @Test
    fun emptyPostIsRefused() {
        val (activity, _) = feed()
        openPostScreen(activity)
        // With both fields empty the content error comes first; once content is set, the nickname
        // error follows.
        tapPost(activity)
        assertTrue(Accounts.dialogTexts().contains(activity.getString(R.string.fragment_post_to_community_no_content_error)))

        activity.findViewById<EditText>(R.id.contentInput).setText("Hello")
        tapPost(activity)
        assertTrue(Accounts.dialogTexts().contains(activity.getString(R.string.fragment_post_to_community_no_nickname_error)))
        assertEquals(R.id.postToCommunityFragment, navController.currentDestination!!.id)
        // No POST to progress_cards.json was logged, so neither refused post reached the server.
        assertFalse(BackendStub.answered().any { it.startsWith("POST progress_cards.json") })
    }
}
