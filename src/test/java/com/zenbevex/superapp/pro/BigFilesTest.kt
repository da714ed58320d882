/*
 * Drives the big-files tool end to end under Robolectric, tapping through the screens as a user
 * would. It makes files of chosen sizes under shared external storage, marks the main screen as
 * already shown, and launches the app. A first pass through Settings sets deletion to permanent.
 * The Home card then opens the category and its Big files tool, whose search, size cards, picks
 * and deletion are checked against the files made. Every wait goes through settle, which advances
 * the main looper's clock and also lets real time pass so background threads can finish.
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
import java.io.RandomAccessFile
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
import unnamed.BigFilesFragment
import unnamed.CategoryFragment
import unnamed.GeneralSettingsFragment
import unnamed.HomeFragment
import unnamed.SettingsFragment
import unnamed.ToolCategory

/**
 * The Robolectric runner supplies the shadowed Android framework, the fake main looper and the
 * application that the test reads.
 */
@RunWith(RobolectricTestRunner::class)
class BigFilesTest {

    /**
     * Polls until the condition holds, for at most 200 rounds; if it never holds, it returns
     * silently and the next assertion reports the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            // Each round moves the fake clock 500 ms, so the 200 rounds cover up to 100 s of
            // posted and delayed main-thread work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Real time has to pass too, because scans and deletions run off the main thread and
            // the fake clock does not move them.
            Thread.sleep(5)
        }
    }

    /** A sparse file of size bytes under external storage. */
    private fun make(path: String, size: Long) = File(Environment.getExternalStorageDirectory(), path).apply {
        // Files sit in subfolders such as Movies or Download, which must exist before the file is
        // opened.
        parentFile!!.mkdirs()
        // Setting the length writes no bytes, so even the 1.2 GB film reports its full size
        // cheaply.
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    @Test
    fun userPicksDeletePermanentlyInSettingsAndDeletesOneBigFile() {
        val app = RuntimeEnvironment.getApplication()
        // Registers a primary external directory so that the storage root resolves and the files
        // below land in it.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // 1,200,000,000 B is the only file the huge card counts.
        val film = make("Movies/film.mkv", 1_200_000_000)
        // 50,000,000 / 1,048,576 gives the 47.7 MB shown later.
        val song = make("Music/song.wav", 50_000_000)
        // 10,000,000 / 1,048,576 gives 9.5 MB.
        val archive = make("Download/archive.zip", 10_000_000)
        // One byte below 9,000,000; the card counts later show that it is not listed.
        val almost = make("Download/almost.bin", 8_999_999)
        val note = make("Documents/note.txt", 1_000)
        // Marks the user as returning, so the launch lands on Home, as the assertion below checks.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Advances the fake clock 26 s so the timed steps of start-up run before the shown screen
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        // Re-reads the container's fragment on each call, so each wait sees the current screen.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Settings from Home's header, then General: the user picks Delete permanently, then goes back twice.
        activity.requireViewById<View>(R.id.btnSettingsHead).performClick()
        settle { screen() is SettingsFragment }
        val settingsRows = activity.requireViewById<ViewGroup>(R.id.settingsList)
        (0 until settingsRows.childCount).map { settingsRows.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.title).text.toString() == app.getString(R.string.general) }.performClick()
        settle { screen() is GeneralSettingsFragment }
        // The button of the option in force is disabled: moving to trash at first, and delete
        // permanently after the tap.
        assertFalse(activity.requireViewById<View>(R.id.trashAddToTrashBtn).isEnabled)
        activity.requireViewById<View>(R.id.trashDeletePermanentlyBtn).performClick()
        assertFalse(activity.requireViewById<View>(R.id.trashDeletePermanentlyBtn).isEnabled)
        activity.requireViewById<View>(R.id.backBtn).performClick()
        settle { screen() is SettingsFragment }
        activity.requireViewById<View>(R.id.backBtn).performClick()
        settle { screen() is HomeFragment }

        // Home's memory cleaner card, then the category's Big files tool.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        // Rows without a title view give null instead of throwing, so the search can skip them.
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.MEMORY_CLEANER.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        // The category's tool rows can appear later than the screen itself, so this waits for the
        // Big files row before tapping it.
        settle { rows(R.id.funcButtonsContainer).any { title(it) == app.getString(R.string.big_files_func) } }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.big_files_func) }.performClick()
        // The search's 25 s bar: the percent rises and each top-level folder is named as it is searched.
        val text = { id: Int -> activity.findViewById<TextView>(id)?.text?.toString().orEmpty() }
        // Yields -1 while the text is empty or not a number, which keeps the wait going.
        val percent = { text(R.id.percentView).removeSuffix("%").toIntOrNull() ?: -1 }
        settle { percent() > 0 }
        val first = percent()
        val searched = mutableSetOf<String>()
        val folders = listOf("Movies", "Music", "Download").map { "${app.getString(R.string.search)}: $it" }
        // The status names each folder only briefly, so every text seen across rounds is collected
        // until all three folders have appeared.
        settle { searched += text(R.id.statusView); searched.containsAll(folders) }
        assertTrue(searched.toString(), percent() > first && searched.containsAll(folders))
        // The start layout becomes visible when the search is over.
        settle { activity.findViewById<View>(R.id.startLayout)?.visibility == View.VISIBLE }
        assertTrue(screen() is BigFilesFragment)

        // Four cards: huge 1, very big 0, big 0, medium 2 (8 999 999 B and the small file are not big).
        val count = { card: Int -> activity.requireViewById<View>(card).requireViewById<TextView>(R.id.count).text.toString() }
        // The cards are read in this fixed order: huge, very big, big, medium.
        assertEquals(listOf("1", "0", "0", "2"), listOf(R.id.hugeFilesCard, R.id.veryBigFilesCard, R.id.bigFilesCard, R.id.mediumFilesCard).map(count))

        activity.requireViewById<View>(R.id.mediumFilesCard).performClick()
        val list = activity.requireViewById<RecyclerView>(R.id.fileList)
        settle { list.childCount == 2 }
        // Gives name and size pairs in row order.
        val shown = { (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.requireViewById<TextView>(R.id.name).text.toString() to it.requireViewById<TextView>(R.id.description).text.toString() } }
        // The larger file comes first.
        assertEquals(listOf("song.wav" to "47.7 MB", "archive.zip" to "9.5 MB"), shown())

        // Picks the song (long press, counted at once) and the archive: "Can be freed" counts those two alone (not the film).
        val freed = { size: String -> assertEquals("${app.getString(R.string.can_be_freed)}: $size", text(R.id.canBeFreedText)) }
        list.getChildAt(0).requireViewById<View>(R.id.item_root).performLongClick()
        freed("47.7 MB")
        list.getChildAt(1).requireViewById<View>(R.id.item_root).performClick()
        // 47.68 + 9.54 MiB rounds to 57.2 MB.
        freed("57.2 MB")
        // Select all, with files picked, unpicks them; pressed again, it picks both. The line follows each.
        activity.requireViewById<View>(R.id.selectAll).performClick()
        freed("0 B")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.selectAll).performClick()
        freed("57.2 MB")
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving the card drops its picks: another card, and this one again, open with none counted.
        activity.requireViewById<View>(R.id.backBtn).performClick()
        activity.requireViewById<View>(R.id.hugeFilesCard).performClick()
        // The huge card lists the film alone.
        settle { list.childCount == 1 }
        freed("0 B")
        // With nothing picked, the delete action cannot be pressed.
        assertFalse(activity.requireViewById<View>(R.id.actionBtn).isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.backBtn).performClick()
        activity.requireViewById<View>(R.id.mediumFilesCard).performClick()
        settle { list.childCount == 2 }
        freed("0 B")
        // Picks the archive alone (a long press) and deletes it.
        list.getChildAt(1).requireViewById<View>(R.id.item_root).performLongClick()
        freed("9.5 MB")
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        // Catches the deletion's progress while it is still under way.
        settle { percent() in 1..98 }
        assertEquals("${app.getString(R.string.delete)}: archive.zip", text(R.id.statusView))
        settle { list.childCount == 1 && list.visibility == View.VISIBLE }
        assertEquals(listOf("song.wav" to "47.7 MB"), shown())
        // The permanent setting chosen earlier means the file is gone from disk, and the other
        // four stay.
        assertFalse(archive.exists())
        assertTrue(film.exists() && song.exists() && almost.exists() && note.exists())
        // Trusting the song takes it off the list; the counters are rebuilt (TaskInvoker kind 0).
        list.getChildAt(0).requireViewById<View>(R.id.trustBtn).performClick().also { assertEquals(0, list.adapter!!.itemCount) }
    }
}
