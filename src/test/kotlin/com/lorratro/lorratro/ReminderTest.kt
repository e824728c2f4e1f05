/*
 * Drives the reminders feature under Robolectric: before each test a user is stored and logged in,
 * Home is started, and the reminders prompt opens the list with its four default reminders. Tests
 * then act through the views and check three things: the Reminder rows in Room, the alarms held by
 * the shadowed AlarmManager, and the notifications in the shadowed NotificationManager. An alarm
 * is tied to its reminder only through the "requestCode" extra of its PendingIntent, which must
 * equal getIdHash. After each click the main looper is idled so that posted work has run before
 * any assertion.
 */
package com.lorratro.lorratro

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManagerInitializer
import app.adapters.ReminderListAdapter
import app.ui.getIdHash
import app.ui.getReminderTriggerAtMillis
import com.lorratro.backend.BackendStub
import com.lorratro.lorratro.Accounts.questionnaire
import com.lorratro.lorratro.Accounts.room
import com.lorratro.lorratro.Accounts.serverUser
import com.lorratro.lorratro.Accounts.waitFor
import com.lorratro.lorratro.model.db.table.Reminder
import com.lorratro.lorratro.model.db.table.WEEKLY
import com.lorratro.lorratro.view.ui.HomePageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/** Reminders: the list, a new daily and a new weekly reminder with their alarms, and the alarm's notification. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    /**
     * Application context; the alarm service, notification service and shared preferences below
     * all come from it, so they are the same instances the app uses.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Every alarm the app has set shows up in scheduledAlarms, so counts here include the two
     * default reminders that are switched on.
     */
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    /**
     * One day in milliseconds (86,400,000); a daily reminder repeats at this interval and a weekly
     * one at seven times it.
     */
    private val day = AlarmManager.INTERVAL_DAY

    @Before
    fun logIn() {
        // WorkManager is initialised through AppInitializer before Home starts, so the app's
        // WorkManager calls find an instance.
        AppInitializer.getInstance(context).initializeComponent(WorkManagerInitializer::class.java)
        BackendStub.start()
        // The account comes from the backend helper; only its user row is copied into Room, on the
        // IO dispatcher, and runBlocking waits for the insert before the activity starts.
        val account = serverUser("ann@example.com", questionnaire())
        runBlocking(Dispatchers.IO) { room { it }.insertUserSuspend(account.user) }
        // commit() writes the flags synchronously, so Home reads them already set; these flags
        // skip the first-load screens and lead Home to the reminders prompt.
        context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).edit().putBoolean("LOGED_IN", true)
            .putBoolean("IS_FIRST_TIME_LOAD", false).putBoolean("myroutine", true).commit()
    }

    /**
     * Resets the shared test state after every test.
     */
    @After
    fun tearDown() = Accounts.reset()

    /** Home after My Routine's prompt: the reminders prompt opens the reminders list. */
    private fun openReminders(): Pair<FragmentActivity, NavController> {
        // The Home route these tests rely on ends in the reminders list, as the wait below checks.
        val activity = Accounts.startHome(Intent(context, HomePageActivity::class.java))
        val nav = Navigation.findNavController(activity, R.id.home_activity_nav_host)
        // the defaults are stored, then the alarms of the two switched on set one by one
        waitFor("the default reminders") { list(activity)?.adapter?.itemCount == 4 && alarms.scheduledAlarms.size == 2 }
        return activity to nav
    }

    /**
     * Returns null when the current screen has no reminders list, which is why the waits use safe
     * calls on it.
     */
    private fun list(activity: FragmentActivity) = activity.findViewById<RecyclerView>(R.id.remindersList)

    /** The list's rows, laid out as the screen shows them. */
    private fun rowViews(activity: FragmentActivity): List<View> = list(activity).let { rv ->
        // bindings run on the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Without an explicit measure and layout the RecyclerView creates no child views, so
        // childCount would stay 0; only rows that fit in 1080 by 1920 are returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Titles of the laid-out rows, in screen order.
     */
    private fun rows(activity: FragmentActivity) = rowViews(activity).map { it.findViewById<TextView>(R.id.titleView).text.toString() }

    private fun click(activity: FragmentActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Runs the work the click posted, such as navigation or dialogs, before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A reminder's alarm, found by its request code (ReminderAlarmManager). */
    private fun alarmOf(reminder: Reminder) = alarms.scheduledAlarms.singleOrNull {
        // The default of -1 means an alarm whose intent has no requestCode extra does not match;
        // singleOrNull gives null both when no alarm matches and when several do.
        shadowOf(it.operation).savedIntent.getIntExtra("requestCode", -1) == reminder.getIdHash()
    }

    /**
     * Milliseconds since midnight, local time; for example 07:30:15.250 gives
     * ((7·60+30)·60+15)·1000+250 = 27,015,250.
     */
    private fun millisOfDay(cal: Calendar) =
        ((cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)) * 60 + cal.get(Calendar.SECOND)) * 1000L + cal.get(Calendar.MILLISECOND)

    @Test
    fun theRemindersPromptOpensTheListOnce() {
        val (activity, nav) = openReminders()
        // The app records that it has already asked, which keeps the prompt from opening the list
        // a second time.
        assertTrue(context.getSharedPreferences("LORRATRO", Context.MODE_PRIVATE).getBoolean("askToSetReminders", false))
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back from the list returns to the home page.
        assertEquals(R.id.homePageFragment, nav.currentDestination!!.id)
    }

    @Test
    fun addADailyReminderThatIsStoredAndScheduled() {
        val (activity, nav) = openReminders()
        // Only the two default reminders that are switched on have alarms.
        assertEquals(2, alarms.scheduledAlarms.size)

        click(activity, R.id.addReminderLayout)
        assertEquals(R.id.createReminderFragment, nav.currentDestination!!.id)
        activity.findViewById<EditText>(R.id.reminderInput).setText("Sunscreen")
        // Saving with a title but no time shows a dialog instead of storing anything.
        click(activity, R.id.saveLayout)
        assertTrue(Accounts.dialogTexts().contains("Please select a time for your reminder"))
        ShadowDialog.getLatestDialog().dismiss()

        click(activity, R.id.toolbarLayout)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            // The dialog's own callback sets the fragment's time, which the text view then shows
            // as 07:30.
            updateTime(7, 30)
            getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("07:30", activity.findViewById<TextView>(R.id.timeTextView).text.toString())
        click(activity, R.id.saveLayout)

        // The list goes from the four defaults to five only once the new reminder is stored.
        waitFor("the list again") { nav.currentDestination!!.id == R.id.remindersFragment && list(activity).adapter?.itemCount == 5 }
        val saved = room { runBlocking { it.getReminders() } }.single { it.title == "Sunscreen" }
        // The time is stored as milliseconds of the day: 7·3,600,000 + 30·60,000 = 27,000,000.
        assertEquals(7 * 3_600_000L + 30 * 60_000L, saved.time)
        // The daily reminder is stored with remindType 1; the weekly test uses WEEKLY instead.
        assertEquals(1, saved.remindType)
        // Repeats every day and counts on the elapsed-realtime clock, which matches how
        // getReminderTriggerAtMillis is compared in dailyAndWeeklyAlarmTimes.
        assertEquals(day, alarmOf(saved)!!.interval)
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmOf(saved)!!.type)
        waitFor("the new row") { rows(activity).contains("Sunscreen") }
    }

    @Test
    fun theTimePickerOutlivesARotation() {
        val (activity, _) = openReminders()
        click(activity, R.id.addReminderLayout)
        click(activity, R.id.toolbarLayout)
        // The activity is recreated while the time picker is open; the picker has to come back and
        // report its time to the new activity, which is the one checked below.
        val turned = Launcher.controller(activity).recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply {
            updateTime(7, 30)
            getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("07:30", turned.findViewById<TextView>(R.id.timeTextView).text.toString())
    }

    @Test
    fun aWeeklyReminderTakesItsDayAndTimeFromThePicker() {
        val (activity, nav) = openReminders()
        click(activity, R.id.addReminderLayout)
        activity.findViewById<EditText>(R.id.reminderInput).setText("Check-up")

        click(activity, R.id.weeklyLayout)
        ShadowDialog.getLatestDialog().apply {
            // Choosing Weekly in the repeat-type dialog and confirming changes the header and
            // switches the time picker to one with a day wheel.
            findViewById<RadioButton>(R.id.weekly).performClick()
            findViewById<View>(R.id.repeatTypeDone).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Weekly", activity.findViewById<TextView>(R.id.headerText).text.toString())

        click(activity, R.id.toolbarLayout)
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // The wheels are collected in view-tree order: the first is the day, the second the hour
        // and the third the minute, with value 3 shown as minute 15 in the assertion below.
        val wheels = allNumberPickers(picker.window!!.decorView)
        wheels[0].value = 2
        wheels[1].value = 20
        wheels[2].value = 3
        picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val inTwoDays = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }.time
        // "EE" in Locale.US gives the short English day name, the same form the app stores in
        // Reminder.day.
        val dayName = SimpleDateFormat("EE", Locale.US).format(inTwoDays)
        // The weekly time reads as day name, comma, then HH:mm with no space.
        assertEquals("$dayName,20:15", activity.findViewById<TextView>(R.id.timeTextView).text.toString())
        click(activity, R.id.saveLayout)

        waitFor("the list again") { nav.currentDestination!!.id == R.id.remindersFragment && list(activity).adapter?.itemCount == 5 }
        val saved = room { runBlocking { it.getReminders() } }.single { it.title == "Check-up" }
        assertEquals(WEEKLY, saved.remindType)
        assertEquals(dayName, saved.day)
        // 20·3,600,000 + 15·60,000 = 72,900,000 ms into the day.
        assertEquals(20 * 3_600_000L + 15 * 60_000L, saved.time)
        // 7 × 86,400,000 = 604,800,000 ms, one week.
        assertEquals(7 * day, alarmOf(saved)!!.interval)
    }

    /**
     * Depth-first and in child order, so the list's index order follows the dialog's layout from
     * left to right.
     */
    private fun allNumberPickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allNumberPickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun switchingOffCancelsTheAlarmAndSwipingDeletes() {
        val (activity, _) = openReminders()
        // "Evening" is one of the two default reminders that start switched off.
        val evening = room { runBlocking { it.getReminders() } }.single { it.title.startsWith("Evening") }
        assertFalse(evening.isOn)
        // The row is looked up again on each call because the list rebinds its views after every
        // change.
        fun row() = rowViews(activity).single { it.findViewById<TextView>(R.id.titleView).text.startsWith("Evening") }

        row().findViewById<SwitchCompat>(R.id.reminderSwitch).performClick()
        // The switch writes to Room before the list refreshes, so the test waits for the stored
        // flag first and then for the list before it finds the row again.
        waitFor("switched on") { room { runBlocking { it.getReminderById(evening.id) } }.isOn }
        waitFor("the list again") { list(activity).adapter?.itemCount == 4 }
        row().findViewById<SwitchCompat>(R.id.reminderSwitch).performClick()
        waitFor("switched off") { !room { runBlocking { it.getReminderById(evening.id) } }.isOn }
        // Switching off removes the reminder's alarm, so alarmOf finds none.
        waitFor("the alarm cancelled") { alarmOf(evening) == null }

        val host = activity.supportFragmentManager.findFragmentById(R.id.home_activity_nav_host)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as RemindersFragment
        // The swipe gesture is not simulated; the callback is built against the shown fragment and
        // adapter and onSwiped is called directly, with direction 0.
        SwipeToDeleteCallback(fragment, list(activity).adapter as ReminderListAdapter, activity)
            .onSwiped(list(activity).findContainingViewHolder(row())!!, 0)
        // Deleting drops the list from four rows to three.
        waitFor("deleted") { list(activity).adapter?.itemCount == 3 }
        assertFalse(rows(activity).any { it.startsWith("Evening") })
    }

    @Test
    fun dailyAndWeeklyAlarmTimes() {
        val now = Calendar.getInstance()
        val nowOfDay = millisOfDay(now)
        // an hour after now and an hour before now, each at its next time of day
        for (offset in listOf(3_600_000L, -3_600_000L)) {
            // floorMod keeps the time of day in [0, day); at 00:30 (1,800,000) minus one hour
            // gives 84,600,000, which is 23:30.
            val time = Math.floorMod(nowOfDay + offset, day)
            val daily = Reminder(title = "daily", remindType = 1, time = time)
            // The expected delay until the next occurrence: +1 h gives 3,600,000; −1 h gives
            // floorMod(−3,600,000, day) = 82,800,000, so the alarm is tomorrow.
            val expected = Math.floorMod(time - nowOfDay, day)
            // A 5-second tolerance covers the time that passes between reading the clocks.
            assertTrue(abs(daily.getReminderTriggerAtMillis() - SystemClock.elapsedRealtime() - expected) < 5_000)
        }
        // the weekday in two days (later in the week), and today an hour ago (a week less an hour on)
        val inTwoDays = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 2) }
        val weekly = Reminder(title = "weekly", remindType = WEEKLY, day = SimpleDateFormat("EE", Locale.US).format(inTwoDays.time), time = 8 * 3_600_000L)
        // Two days ahead at 08:00, the delay is 2·day + 28,800,000 − nowOfDay.
        assertTrue(abs(weekly.getReminderTriggerAtMillis() - SystemClock.elapsedRealtime() - (2 * day + 8 * 3_600_000L - nowOfDay)) < 5_000)
        val earlierToday = Reminder(title = "weekly", remindType = WEEKLY, day = SimpleDateFormat("EE", Locale.US).format(now.time),
            time = Math.floorMod(nowOfDay - 3_600_000L, day))
        // Skipped during the first hour of the day, when an hour ago falls on yesterday's weekday.
        if (nowOfDay >= 3_600_000L) {
            // Today's weekday at a time already passed moves a full week ahead: 604,800,000 −
            // 3,600,000.
            assertTrue(abs(earlierToday.getReminderTriggerAtMillis() - SystemClock.elapsedRealtime() - (7 * day - 3_600_000L)) < 5_000)
        }
    }

    @Test
    fun theAlarmShowsTheRemindersNotification() {
        openReminders()
        val checkup = room { runBlocking { it.getReminders() } }.first { it.title.startsWith("Treatment Checkup") }

        // The alarm's PendingIntent is sent directly, so the receiver runs as if the alarm had
        // gone off.
        alarmOf(checkup)!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification is expected, carrying the reminder's title in its text.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Skinwise", shadowOf(notification).contentTitle)
        assertTrue(shadowOf(notification).contentText.startsWith("Treatment Checkup"))
        assertEquals("111", notification.channelId)
        // The channel is created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("111").importance)
        val tap = shadowOf(notification.contentIntent).savedIntent
        // Tapping the notification opens HomePageActivity.
        assertEquals(HomePageActivity::class.java.name, tap.component!!.className)
    }
}
