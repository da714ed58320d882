/*
 * Checks Home's hint that asks for notifications. The hint appears when notifications are off,
 * stays after the permission is refused, and hides when closed while the close time is stored;
 * with notifications on, it never shows. Each test marks the main screen as already presented,
 * launches MainActivity and advances the looper 26 s so the launch flow ends on HomeFragment. The
 * test then clicks views and polls with settle.
 */
package com.zenbevex.superapp.pro

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import io.appmetrica.analytics.AppMetrica
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.HomeFragment

@RunWith(RobolectricTestRunner::class)
class HomeHintTest {

    /**
     * Polls up to 100 times, each time advancing the looper clock by 500 ms and sleeping 5 ms, and
     * returns as soon as the condition holds. If the condition never holds, it returns quietly and
     * the next assertion reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(100) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    private fun start(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Fails here if the launch flow has not reached Home after 26 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.containerView) is HomeFragment)
        return activity
    }

    @Test
    fun homeAsksToTurnOnNotificationsUntilTheHintIsClosedForADay() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the flag is stored before the activity reads it.
        prefs.edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val activity = start()
        // Notifications turned off while the app runs: Home asks for them when it is shown again.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        // Opens another screen from Home's second tool button and then comes back. Home is
        // therefore shown again after notifications were turned off.
        activity.requireViewById<ViewGroup>(R.id.funcButtonsContainer).getChildAt(1).performClick()
        settle { screen() !is HomeFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        settle { screen() is HomeFragment }
        val hint = { activity.findViewById<View>(R.id.hintContainer) }
        settle { hint()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, hint()!!.visibility)
        assertEquals(app.getString(R.string.turn_on_notification_to_not_miss_important_security_suggestions),
            activity.requireViewById<TextView>(R.id.hintDescription).text.toString())

        // Its Enable asks the system; a refusal is reported and the hint stays.
        activity.requireViewById<View>(R.id.hintContinueSetup).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        // Hands back the request code and permissions the activity asked for, with a refusal, as
        // the system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppMetrica.reportedEvents().any { it.name == "notifi_home_on_fail" })
        assertEquals(View.VISIBLE, hint()!!.visibility)

        // Closing hides it and remembers when; a day later it would show again.
        activity.requireViewById<View>(R.id.hintClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, hint()!!.visibility)
        val closedAt = prefs.getLong("NOTIFICATION_PERM_HOME_HINT_LAST_CLOSED_TIME_KEY", 0L)
        // Requires the close time to be within the last minute, so a stored default of 0 or an old
        // value fails.
        assertTrue(System.currentTimeMillis() - closedAt < 60_000L)
    }

    @Test
    fun homeShowsNoHintWhileNotificationsAreOn() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val activity = start()
        // Uses findViewById with ?. because the view may be absent until Home is laid out; settle
        // keeps polling until it reads GONE.
        settle { activity.findViewById<View>(R.id.hintClose)?.visibility == View.GONE }
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.hintContainer).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.hintContinueSetup).visibility)
    }
}
