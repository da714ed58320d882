package com.zenbevex.superapp.pro

import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.AppSession
import unnamed.CompressionStats
import unnamed.HomeFragment
import unnamed.PersonalizedTipsFragment
import unnamed.QuickScanFragment
import unnamed.SizeFormatter

@RunWith(RobolectricTestRunner::class)
class QuickScanTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The scan's checks run on background threads: the screen's clock runs while they work. */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            idle(500)
            Thread.sleep(50)
        }
    }

    @Test
    fun quickScanShowsWhatTheDeviceHoldsThenOpensTips() {
        val app = RuntimeEnvironment.getApplication()
        // As on a device, there is a primary external storage (the tips screen's access check reads it).
        ShadowEnvironment.addExternalDir("sdcard")
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putInt("TRASH_AUTO_DELETE_DAYS", 1)
            .putBoolean("WIDGET_PROTECTION_ENABLED", false)
            // The user has cleaned junk today.
            .putBoolean(CompressionStats.JUNK_TASK_TODAY_COMPLETED, true)
            .commit()
        // Two large files (one in a folder), a small one, and a large one in a hidden folder.
        val storage = Environment.getExternalStorageDirectory()
        File(storage, "Movies").mkdirs()
        File(storage, "Movies/film.mp4").writeBytes(ByteArray(12_000_000))
        File(storage, "backup.zip").writeBytes(ByteArray(9_000_000))
        File(storage, "note.txt").writeBytes(ByteArray(1_000))
        File(storage, ".cache").mkdirs()
        File(storage, ".cache/big.bin").writeBytes(ByteArray(20_000_000))
        // One screenshot.
        File(storage, "Pictures/Screenshots").mkdirs()
        File(storage, "Pictures/Screenshots/shot.png").writeBytes(ByteArray(5_000))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        idle(26_000)

        val home = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        assertTrue("shown: $home", home is HomeFragment)
        // The user has turned notifications off.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        activity.findViewById<View>(R.id.quickStartBtn)!!.performClick()
        idle(1_000)
        val scan = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        assertTrue(scan is QuickScanFragment)
        // The checklist fills as the scan runs: the threats row ends on its count of dangerous apps.
        val threats = scan!!.requireView().requireViewById<View>(R.id.securityItem)
        val threatsFound = app.getString(R.string.potential_threats) + ": "
        settle { threats.requireViewById<TextView>(R.id.description).text.toString() == threatsFound }
        assertEquals(threatsFound, threats.requireViewById<TextView>(R.id.description).text.toString())
        assertEquals(AppSession.DANGEROUS_APPS.count.toString(), threats.requireViewById<TextView>(R.id.subDescription).text.toString())
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is PersonalizedTipsFragment }

        assertEquals(2, AppSession.BIG_FILES.count)
        assertEquals(21_000_000L, AppSession.BIG_FILES.size)
        assertEquals(app.getString(R.string.auto_delete_after_n_day, 1), AppSession.TRASH_AUTO_DELETE.statusText)
        assertTrue(AppSession.TRASH_AUTO_DELETE.isUrgent)
        assertEquals(app.getString(R.string.proactive_protection_is_disabled), AppSession.WIDGET_PROTECTIONS.statusText)
        assertFalse(AppSession.WIDGET_PROTECTIONS.isCompleted)
        assertEquals(app.getString(R.string.we_cannot_notify_you_of_threats), AppSession.NOTIFICATIONS.statusText)
        assertEquals(1, AppSession.SCREENSHOTS_PHOTOS.count)
        assertEquals(5_000L, AppSession.SCREENSHOTS_PHOTOS.size)
        // Tips are what needs the user now (notifications off), what the checks found (large files),
        // each once, and the tools done today (junk), in the tools' order.
        assertEquals(AppSession.problems.distinct(), AppSession.problems)
        assertTrue(AppSession.problems.containsAll(listOf(AppSession.NOTIFICATIONS, AppSession.BIG_FILES, AppSession.JUNK)))
        assertTrue(AppSession.problems.indexOf(AppSession.BIG_FILES) < AppSession.problems.indexOf(AppSession.JUNK))
        assertFalse(AppSession.BIG_FILES.isCompleted)
        assertTrue(AppSession.JUNK.isCompleted)

        val shown = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        assertTrue("shown: $shown", shown is PersonalizedTipsFragment)
        // The screen counts the open problems and what they can free, the large files' bytes among them.
        val view = shown!!.requireView()
        val open = AppSession.problems.count { !it.isCompleted }
        assertTrue(open >= 2)
        assertEquals(open.toString(), view.requireViewById<TextView>(R.id.problemsDetectedText).text.toString())
        assertTrue(AppSession.totalBytes() >= 21_000_000L)
        assertEquals(SizeFormatter.format(AppSession.totalBytes()), view.requireViewById<TextView>(R.id.canBeFreedText).text.toString())
    }
}
