/*
 * Seeds shared storage with files of known sizes, then drives MainActivity from Home into the
 * memory cleaner category and its system files tool. It checks the four junk kinds listed with
 * their sizes, largest first, and the can-be-freed total as picks change. It then checks that
 * cleaning deletes exactly the APK, thumbnail, log and empty temporary files, while a text file
 * and a file under Android/data stay. The delete mode is set to permanent before launch, so the
 * removed files are asserted gone from their paths.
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
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.SizeFormatter
import unnamed.SystemFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class SystemCleanTest {

    /**
     * Tests the condition before each 500 ms idle, for up to 200 rounds or 100 s of looper time.
     * On timeout it returns quietly and leaves the failure to the assert that follows.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /**
     * Creates any missing parent directories and fills the file with size zero bytes; a size of 0
     * leaves an empty file.
     */
    private fun make(path: String, size: Int) =
        File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    @Test
    fun userCleansTheSystemFilesAndTheOtherFilesStay() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        // The all-files permission is granted on the app's shadow before launch, so the tool can
        // read all of shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // One file of each junk kind (10000, 6000, 3000 and 0 B), plus notes.txt and an
        // Android/data log that the clean must leave alone.
        val apk = make("Download/old.apk", 10000)
        val thumb = make("DCIM/.thumbnails/1.jpg", 6000)
        val log = make("Documents/app.log", 3000)
        val emptyTemp = make("Download/part.tmp", 0)
        val notes = make("Download/notes.txt", 7000)
        val appData = make("Android/data/com.a/cache/a.log", 5000)
        // IS_MAIN_SCREEN_PRESENTED makes the launch land on Home, as asserted below, and
        // DeletePermanently applies to the clean at the end.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putString("DELETE_MODE", "DeletePermanently")
            .commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's memory cleaner card, then the category's system files tool.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        // first() throws if no card has that title, failing the test at once rather than waiting.
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.MEMORY_CLEANER.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.system_func) }.performClick()
        val recycler = { activity.findViewById<RecyclerView>(R.id.recycler) }
        // Waits for the list to be visible with exactly four rows, one per junk kind.
        settle { recycler()?.visibility == View.VISIBLE && recycler()!!.childCount == 4 }
        assertTrue(screen() is SystemFragment)

        // Largest kind first; the empty temporary file counts 4 000 B.
        val found = rows(R.id.recycler).map { title(it) to it.requireViewById<TextView>(R.id.size).text.toString() }
        // Sizes use 1024 B per KB with one decimal: 10000 B gives 9.8, 6000 gives 5.9, 4000 gives
        // 3.9 and 3000 gives 2.9.
        assertEquals(
            listOf(
                app.getString(R.string.system_apks) to "9.8 KB",
                app.getString(R.string.system_thumbnails) to "5.9 KB",
                app.getString(R.string.system_temp) to "3.9 KB",
                app.getString(R.string.system_logs) to "2.9 KB",
            ),
            found
        )

        // "Can be freed" counts only the picked kinds: all of them, all but the APKs, then none.
        val panel = screen()!!.requireView()
        val canBeFreed = { panel.requireViewById<TextView>(R.id.foundItemsSize).text.toString() }
        // The expected label is built with the same formatter the screen uses, so the comparison
        // does not hinge on rounding.
        val freeable = { bytes: Long -> app.getString(R.string.can_be_freed) + ": " + SizeFormatter.format(bytes) }
        panel.requireViewById<View>(R.id.selectAll).performClick()
        // 23000 = 10000 + 6000 + 4000 + 3000, with the empty temp file counted at 4000.
        settle { canBeFreed() == freeable(23000) }
        assertEquals(freeable(23000), canBeFreed())
        rows(R.id.recycler).first { title(it) == app.getString(R.string.system_apks) }.performClick()
        // Unpicking the APK row drops its 10000 B: 23000 - 10000 = 13000.
        settle { canBeFreed() == freeable(13000) }
        assertEquals(freeable(13000), canBeFreed())
        panel.requireViewById<View>(R.id.deselectAll).performClick()
        settle { canBeFreed() == freeable(0) }
        assertEquals(freeable(0), canBeFreed())

        val action = activity.requireViewById<TextView>(R.id.actionBtn)
        // With nothing picked, the action still reads clean all, and tapping it removes all four
        // kinds.
        assertEquals(app.getString(R.string.clean_all), action.text.toString())
        action.performClick()
        val freed = { activity.findViewById<TextView>(R.id.freedSize)?.text?.toString().orEmpty() }
        settle { freed().startsWith(app.getString(R.string.you_freed)) }
        // 18.6 KB is 19000 B, the real sizes of the removed files (10000 + 6000 + 3000 + 0), not
        // the 23000 counted above with the temp file at 4000.
        assertEquals(app.getString(R.string.you_freed) + " 18.6 KB", freed())
        assertFalse(apk.exists() || thumb.exists() || log.exists() || emptyTemp.exists())
        assertTrue(notes.exists() && appData.exists())
    }
}
