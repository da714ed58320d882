/*
 * Drives the duplicate-videos flow end to end under Robolectric. It writes three video files to
 * shadowed external storage, hands them to the test's media provider, launches the app on Home and
 * taps through the Photos category into the duplicate-videos tool. After the scan it checks the
 * single group on screen, the stored results and the daily task flag. It then taps delete and
 * checks that only the copy left the disk, that the trash records it for this screen and that the
 * freed text appears. Every tap is followed by a settle before the next view lookup.
 */
package com.zenbevex.superapp.pro

import android.Manifest
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.utils.MediaProvider
import java.io.File
import java.time.Duration
import io.appmetrica.analytics.AppMetrica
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
import unnamed.CategoryFragment
import unnamed.CompressionStats
import unnamed.DuplicateVideosFragment
import unnamed.HomeFragment
import unnamed.ScreenType
import unnamed.StorageStats2
import unnamed.ToolCategory
import unnamed.TrashStore

@RunWith(RobolectricTestRunner::class)
class DuplicateVideosTest {

    /**
     * Polls the condition for at most 200 rounds. Each round advances the main looper's clock by
     * 500 ms and sleeps 5 ms of real time so background threads can post their results, which
     * allows up to 100 s of virtual time in all. It never fails by itself: if the condition never
     * holds, the assertion that follows reports it.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /**
     * Writes a 300,000-byte file under Movies whose byte i is (i * fill) truncated to a byte. Two
     * calls with different fills therefore give files of equal size but different content: with
     * fills 7 and 11, byte 1 is 7 in one file and 11 in the other.
     */
    private fun video(name: String, fill: Int) = File(Environment.getExternalStorageDirectory(), "Movies/$name").apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(300_000) { (it * fill).toByte() })
    }

    @Test
    fun userDeletesTheCopyOfAVideoAndKeepsTheOthers() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        MediaProvider.register()
        val v1 = video("v1.mp4", 7)
        // A byte-for-byte copy of v1, and the only file expected to be grouped with it.
        val copy = File(v1.parentFile, "v1_copy.mp4").apply { writeBytes(v1.readBytes()) }
        val v2 = video("v2.mp4", 11) // the same size, other bytes
        // All three rows get the same MIME type and timestamp, so only their bytes set them apart.
        for (file in listOf(v1, copy, v2)) MediaProvider.videos.add(MediaProvider.Row(file, "video/mp4", 1_700_000_000_000L))
        // commit writes synchronously, so the flag is already stored when the activity reads
        // preferences during setup.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Runs every main-looper task due within the first 26 s of virtual time, so startup work
        // posted with a delay has finished before Home is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's Photos category, then its Duplicate videos tool.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.PHOTOS.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.dublicate_videos_func) }.performClick()
        val results = { activity.findViewById<View>(R.id.resultsContainer) }
        settle { results()?.visibility == View.VISIBLE }
        assertTrue(screen() is DuplicateVideosFragment)

        // One group: v1 and its copy, the copy picked; the quick scan's results hold the same.
        val groups = activity.requireViewById<RecyclerView>(R.id.videosList)
        assertEquals(1, groups.childCount)
        assertEquals(2, groups.getChildAt(0).requireViewById<ViewGroup>(R.id.groupPhotos).childCount)
        assertEquals("Found: 2 items", activity.requireViewById<TextView>(R.id.foundText).text.toString())
        assertEquals(listOf(copy.path), TrashStore().state.results.videosWithDuplicates.single().listDuplicates.map { it.path })
        // The search's result went through DuplicateVideosResultTask, which marks today's task done.
        assertTrue(CompressionStats.isCompletedToday(app, CompressionStats.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED))

        // Delete moves the copy to the trash (the default delete mode), recorded for this screen.
        activity.requireViewById<View>(R.id.deleteButton).performClick()
        // A copy picked in each group: the clean-all tap, then the delete run.
        assertTrue(AppMetrica.reportedEvents().any { it.name == "dvideos_btn_clean_all" })
        assertTrue(AppMetrica.reportedEvents().any { it.name == "progress_action_started" && it.attributes["action"] == "dvideos_clean" })
        settle { !copy.exists() && results()?.visibility == View.VISIBLE }
        assertFalse(copy.exists())
        assertTrue(v1.exists() && v2.exists())
        // With the copy gone, v1 has no duplicate left and v2 never had one, so the list holds no
        // groups.
        assertEquals(0, groups.childCount)
        // single() fails on an empty trash as well as on several entries, so this proves the copy
        // was the only file trashed.
        val trashed = StorageStats2.scanStorage(app).single()
        assertEquals(copy.path, trashed.filePath.path())
        assertEquals(ScreenType.DUPLICATE_VIDEOS, trashed.cacheType)
        assertTrue(activity.requireViewById<TextView>(R.id.freedText).text.toString().startsWith("Freed: "))
        // The daily flag is still set after the delete run.
        assertTrue(CompressionStats.isCompletedToday(app, CompressionStats.DUPLICATE_VIDEOS_TASK_TODAY_COMPLETED))
    }
}
