/*
 * Checks that installing and removing a package each post a notification. Each test fakes the
 * package change in Robolectric's package manager and then sends the matching broadcast to the
 * manifest receivers. broadcast patches those receivers' filters before sending, and
 * awaitNotifications polls the shadow notification manager while idling the main looper. The
 * removal test moves the guard's last-notification time back so the second notification can follow
 * the first, then watches the removal registry preferences for the package name.
 */
package com.zenbevex.superapp.pro

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import com.google.gson.Gson
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PushPayload

@RunWith(RobolectricTestRunner::class)
class PackageTriggersTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the real system service, so notifications posted by the app code under test appear
     * in allNotifications.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Returns as soon as at least count notifications are posted. After 100 rounds of a 50 ms
     * sleep plus an idle, it returns whatever is there, so the caller's single() or size check
     * reports any shortfall.
     */
    private fun awaitNotifications(count: Int): List<Notification> {
        repeat(100) {
            if (notifications.allNotifications.size >= count) return notifications.allNotifications
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return notifications.allNotifications
    }

    /**
     * Sends a package broadcast to the receivers that the manifest registers for it. Robolectric
     * registers manifest receivers by their actions alone, so those it resolves for this intent
     * first get the filter's package scheme that the manifest gives them.
     */
    private fun broadcast(intent: Intent) {
        // GET_RESOLVED_FILTER returns the matched filter with each result. The assertion fails
        // fast if the manifest declares no receiver for this action.
        val resolved = app.packageManager.queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER)
        assertTrue(resolved.isNotEmpty())
        // Receivers are matched by class name, and the scheme is added only when missing, so
        // repeated broadcasts in one test don't stack duplicate schemes.
        shadowOf(app).registeredReceivers
            .filter { wrapper -> resolved.any { it.activityInfo.name == wrapper.broadcastReceiver.javaClass.name } }
            .forEach { if (!it.intentFilter.hasDataScheme("package")) it.intentFilter.addDataScheme("package") }
        // Sent only after the scheme is in place, since an intent carrying package: data does not
        // match a filter that lists no data scheme.
        app.sendBroadcast(intent)
    }

    private fun installNotes() {
        // The package exists in the package manager before the broadcast. Its label, Notes, is
        // what the notification title is checked against.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.foo.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "com.foo.notes"; nonLocalizedLabel = "Notes" }
        })
        broadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.foo.notes")))
    }

    @Test
    fun anInstalledAppPostsTheInstallNotification() {
        installNotes()
        val posted = awaitNotifications(1).single()
        assertEquals("Notes installed", shadowOf(posted).contentTitle.toString())
        // savedIntent is the intent the notification's PendingIntent wraps: a tap opens
        // MainActivity with the trigger payload as a JSON extra.
        val clicked = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, clicked.component!!.className)
        val payload = Gson().fromJson(clicked.getStringExtra("CLICKED_TRIGGER_NOTIFICATION"), PushPayload::class.java)
        assertEquals("trigger_install", payload.name)
    }

    @Test
    fun aRemovedAppPostsTheUninstallNotificationWithItsName() {
        installNotes()
        awaitNotifications(1)
        // Two hours on: past the guard's one-hour gap after the install notification.
        val guard = app.getSharedPreferences("NotificationGuardPrefs", Context.MODE_PRIVATE)
        // 7,200,000 ms is two hours before now.
        guard.edit().putLong("lastNotificationTime", System.currentTimeMillis() - 7_200_000L).commit()

        // Removed from the package manager before the removal broadcast is sent, so receivers no
        // longer find it installed.
        shadowOf(app.packageManager).deletePackage("com.foo.notes")
        broadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.foo.notes")))
        // The notification manager keeps no order: both are there, the second one the removal's.
        val titles = awaitNotifications(2).map { shadowOf(it).contentTitle.toString() }
        assertEquals(listOf("Notes installed", "Notes removed"), titles.sorted())
        val registry = app.getSharedPreferences("removal_registry", Context.MODE_PRIVATE)
        // Waits up to 100 × 20 ms for the removed package's entry to leave the registry. The
        // assertion below fails if it is still there.
        repeat(100) { if (registry.getString("entries", "")!!.contains("com.foo.notes")) Thread.sleep(20) }
        assertFalse(registry.getString("entries", "")!!.contains("com.foo.notes"))
    }
}
