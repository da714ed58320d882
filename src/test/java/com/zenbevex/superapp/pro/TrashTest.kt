/*
 * Moves two files into the trash through StorageStats2 in its default mode, then drives
 * MainActivity from Home to the trash screen. There it restores one item and deletes the other for
 * good. For an unpaid user the delete passes through the paywall and then its yearly offer; both
 * are skipped, and the flow returns to the now empty trash. Continue then leads back to the memory
 * cleaner category and is reported as an analytics event.
 */
package com.zenbevex.superapp.pro

import android.content.Context
import android.os.Environment
import android.os.Looper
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
import unnamed.DeleteProgressCallback
import unnamed.HomeFragment
import unnamed.JunkRecord
import unnamed.RetainedScanOperation
import unnamed.ScreenType
import unnamed.SourcePath
import unnamed.StorageStats2
import unnamed.TrashFragment

@RunWith(RobolectricTestRunner::class)
class TrashTest {

    /**
     * Checks the condition first, then idles 500 ms of looper time, for at most 200 rounds. A
     * timeout is left to the asserts below.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    @Test
    fun userRestoresOneTrashedFileAndDeletesTheOther() {
        val app = RuntimeEnvironment.getApplication()
        // With this flag set, the launch lands on Home, as asserted after launch.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        // Two files a cleaner moved to the trash (the default delete mode).
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5000)) }
        val doc = File(Environment.getExternalStorageDirectory(), "Download/b.pdf").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000)) }
        // Sizes are read here, while the files still exist; after the delete, length() would no
        // longer give them.
        val records = listOf(photo, doc).map { JunkRecord(it.name, SourcePath.StringPath(it.path), it.length(), 0L, ScreenType.BIG_FILES, false) }
        // Pins the default mode, so the delete below is the move-to-trash path.
        assertEquals(StorageStats2.DeleteMode.MoveToTrash, StorageStats2.getDeleteMode(app))
        // The line right after already expects both originals gone, so the move is complete when
        // deleteFiles returns. The progress callback ignores its updates.
        StorageStats2.deleteFiles(records, app, StorageStats2.getDeleteMode(app), RetainedScanOperation.ScanOperationState(), DeleteProgressCallback {})
        assertFalse(photo.exists() || doc.exists())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // The bottom bar's recycle bin shows both items.
        activity.requireViewById<android.view.View>(R.id.recycleBinBtn).performClick()
        val recycler = { activity.findViewById<RecyclerView>(R.id.recycler) }
        // Rows are read again on every call because the list changes after restore and delete;
        // with no recycler yet, the result is an empty list.
        val rows = { recycler()?.let { r -> (0 until r.childCount).map { r.getChildAt(it) } }.orEmpty() }
        val titles = { rows().map { it.requireViewById<TextView>(R.id.title).text.toString() } }
        // Waits for both the trash screen and two bound rows.
        settle { screen() is TrashFragment && titles().size == 2 }
        // The rows are expected in the order a.jpg, then b.pdf.
        assertEquals(listOf("a.jpg", "b.pdf"), titles())

        // Restore the photo: it is back at its path, with its content.
        rows()[0].performClick()
        // The row click above selects the item, and restore acts on that selection.
        activity.requireViewById<TextView>(R.id.restoreBtn).performClick()
        settle { titles() == listOf("b.pdf") }
        assertEquals(listOf("b.pdf"), titles())
        // The restored file has the 5000 B length written before trashing.
        assertEquals(5000L, photo.length())

        // Delete the document for good (after the paywall an unpaid user sees).
        rows()[0].performClick()
        activity.requireViewById<TextView>(R.id.deleteBtn).performClick()
        // For an unpaid user, the delete first opens the paywall in the main container.
        settle { screen() is unnamed.PayWallFragment }
        assertTrue(screen() is unnamed.PayWallFragment)
        screen()!!.requireView().requireViewById<TextView>(R.id.skipBtn).performClick()
        // Its yearly offer comes next; skipping it too goes back to the delete.
        settle { screen() is unnamed.OfferPaywallFragment }
        screen()!!.requireView().requireViewById<TextView>(R.id.skipBtn).performClick()
        // Waits for the trash screen to return and for scanStorage to report nothing left.
        settle { screen() is TrashFragment && StorageStats2.scanStorage(app).isEmpty() }
        assertTrue("back on: ${screen()}", screen() is TrashFragment)
        assertTrue(titles().isEmpty())
        assertFalse(doc.exists())
        assertTrue(StorageStats2.scanStorage(app).isEmpty())
        // No files may remain under filesDir/trash; a null from listFiles counts as empty.
        assertFalse(File(app.filesDir, "trash").listFiles().orEmpty().any())

        // Continue goes on past the trash, the last task of its category: the category comes back.
        activity.requireViewById<TextView>(R.id.continueBtn).performClick()
        settle { screen() is unnamed.CategoryFragment }
        // The category that comes back is the memory cleaner.
        assertEquals(unnamed.ToolCategory.MEMORY_CLEANER, (screen() as unnamed.CategoryFragment).requireCategory().category)
        // The continue tap is expected in the analytics events as trash_btn_continue.
        assertTrue(io.appmetrica.analytics.AppMetrica.reportedEvents().any { it.name == "trash_btn_continue" })
    }
}
