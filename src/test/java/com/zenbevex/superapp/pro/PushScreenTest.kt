/*
 * Follows trigger notifications from the moment they are posted to the screen a tap opens. Each
 * test posts a notification, through TriggerNotifier or the battery-low broadcast, takes the
 * Intent saved in its content PendingIntent from Robolectric's shadow, and launches MainActivity
 * with it. The assertions then read the fragment in the container, the lines logged under the
 * AnalyticsInfo tag, and the views of the shown screen. The payload travels as JSON in the
 * CLICKED_TRIGGER_NOTIFICATION extra, which lets the first test rewrite its action with Gson
 * before launching.
 */
package com.zenbevex.superapp.pro

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.app.App
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import unnamed.CategoryFragment
import unnamed.JunkFragment
import unnamed.PushPayload
import unnamed.PushScreenFragment
import unnamed.TriggerEvent
import unnamed.TriggerNotifier

@RunWith(RobolectricTestRunner::class)
class PushScreenTest {

    /**
     * The fragment in the activity's main container, or null when there is none.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.containerView)

    @Test
    fun tappedNotificationShowsTheChecklistWhoseActionOpensTheToolsCategory() {
        val app = RuntimeEnvironment.getApplication() as App
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Posting must succeed; the last notification posted is then this one.
        assertTrue(TriggerNotifier.instance.showTriggerNotification(TriggerEvent.CHARGING, app))
        // The Intent wrapped in the notification's contentIntent, which is what a tap delivers.
        val clicked = shadowOf(notifications.allNotifications.last().contentIntent).savedIntent
        // Made a duplicates push, as FCM sends them (the charging one's own action opens junk).
        val payload = Gson().fromJson(clicked.getStringExtra("CLICKED_TRIGGER_NOTIFICATION"), PushPayload::class.java)
            .copy(action = TriggerNotifier.InstanceHolder.PushAction.DUPLICATE)
        // The changed payload is written back under the same key, so the launched activity reads
        // the duplicates action.
        clicked.putExtra("CLICKED_TRIGGER_NOTIFICATION", Gson().toJson(payload))

        val controller = Robolectric.buildActivity(MainActivity::class.java, clicked).setup()
        // 30 s of looper time lets the launch sequence run through to the push screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue("shown: ${controller.get().shown()}", controller.get().shown() is PushScreenFragment)
        // Turned, the checklist is drawn again on its new view, and its opening is reported once.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val activity = controller.get()
        val push = activity.shown()
        assertTrue("shown: $push", push is PushScreenFragment)
        // Exactly one push_screen line for screen 0 with this payload's name and type, so
        // rebuilding the activity must not log the opening a second time.
        assertEquals(1, ShadowLog.getLogsForTag("AnalyticsInfo").count {
            it.msg.startsWith("push_screen {push_name=${payload.name}, push_type=${payload.type}, screen_number=0")
        })

        val view = push!!.requireView()
        assertEquals(app.getString(R.string.dublicate_photos_func), view.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals("0%", view.requireViewById<TextView>(R.id.progressText).text.toString())
        val recycler = view.requireViewById<RecyclerView>(R.id.recycler)
        // A RecyclerView lays out no children until it is measured and laid out, so it is given a
        // 1080 by 1920 size by hand.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val titles = (0 until recycler.childCount).map {
            recycler.getChildAt(it).requireViewById<TextView>(R.id.pushItemTitle).text.toString()
        }
        assertEquals(listOf(R.string.dublicate_photos_func, R.string.dublicate_videos_func, R.string.contacts_func).map(app::getString), titles)

        // Its action opens the category of the item's tool.
        recycler.getChildAt(0).requireViewById<View>(R.id.pushItemAction).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val category = activity.shown()
        assertTrue("shown: $category", category is CategoryFragment)
        // The category id is read from the arguments, or from params when the arguments hold none;
        // PHOTOS is expected for the first item's tool.
        assertEquals("PHOTOS", category!!.arguments?.getString("category_id") ?: (category as CategoryFragment).params["category_id"])
    }

    @Test
    fun tappedLowBatteryNotificationOpensJunkWhoseScanReportsThePush() {
        val app = RuntimeEnvironment.getApplication() as App
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        App.appActive.setValue(false) // the app is in the background (an earlier test's activity stays resumed)
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_LOW))
        // Waits up to 100 rounds of 50 ms plus idling for the notification, which the broadcast's
        // handling may post off the main thread.
        repeat(100) { if (notifications.allNotifications.isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        // single fails unless exactly one notification was posted.
        val clicked = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent

        ShadowEnvironment.addExternalDir("emulated")
        val activity = Robolectric.buildActivity(MainActivity::class.java, clicked).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue("shown: ${activity.shown()}", activity.shown() is JunkFragment)
        // A push_start line must report the low-battery trigger as both name and type, with the
        // memory action.
        assertTrue(ShadowLog.getLogsForTag("AnalyticsInfo").any {
            it.msg.startsWith("push_start {push_name=trigger_low_battery, push_type=trigger_low_battery, push_action=memory")
        })
    }

    @Test
    fun tappedInstallNotificationOpensDangerousAppsAfterTheAppWasLeftOnTheAppsManager() {
        val app = RuntimeEnvironment.getApplication() as App
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Marks the main screen as presented, so the launch goes to Home.
        app.getSharedPreferences("INTERNAL_PREFERENCES", android.content.Context.MODE_PRIVATE).edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val started = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val first = started.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))

        // Tools, the apps manager's scan to its list, then the Home key.
        fun open(title: String) = first.requireViewById<android.view.ViewGroup>(R.id.funcButtonsContainer).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }.performClick()
        open(app.getString(unnamed.ToolCategory.TOOLS.titleRes))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        open(app.getString(R.string.apps_manager))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // The apps manager's scan has finished when the action button reads next.
        assertEquals(app.getString(R.string.next), first.requireViewById<TextView>(R.id.actionBtn).text.toString())
        // Pausing and stopping the activity leaves the app in the background on the apps manager.
        started.pause().stop()
        App.appActive.setValue(false)
        // The INSTALL trigger is given the installed app's name, Notes, and posting must succeed.
        assertTrue(TriggerNotifier.instance.showTriggerNotification(TriggerEvent.INSTALL, app, "Notes"))
        val clicked = shadowOf(notifications.allNotifications.last().contentIntent).savedIntent

        val activity = Robolectric.buildActivity(MainActivity::class.java, clicked).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertTrue("shown: ${activity.shown()}", activity.shown() is com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment)
    }
}
