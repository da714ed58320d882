/*
 * Checks the empty-folders tool. It creates empty and non-empty folders on shadowed external
 * storage, marks one folder as trusted and sets permanent deletion. It then opens the tool from
 * Home's memory-cleaner category and expects only two of the empty folders to be listed and
 * counted. A clean-all tap must delete those two, show the count in the result text and log the
 * clean-all event, while every excluded folder stays.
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
import com.google.gson.Gson
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import io.appmetrica.analytics.AppMetrica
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
import unnamed.EmptyFoldersFragment
import unnamed.HomeFragment
import unnamed.ToolCategory
import unnamed.TrustedImage

@RunWith(RobolectricTestRunner::class)
class EmptyFoldersTest {

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /**
     * Creates the folder and any missing parents under external storage, and returns the deepest
     * one.
     */
    private fun dir(path: String) = File(Environment.getExternalStorageDirectory(), path).apply { mkdirs() }

    @Test
    fun userFindsAndCleansEmptyFolders() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Only the leaf is expected in the list; a and b hold nothing but this empty folder and
        // are not listed.
        val empty1 = dir("a/b/empty1")
        val empty2 = dir("empty2")
        // Empty but expected to be skipped, like the folder under Android/data and the trusted
        // folder. docs is skipped because it holds a file.
        val dcim = dir("DCIM")
        val appData = dir("Android/data/x/empty")
        val docs = dir("docs").also { File(it, "f.txt").writeText("kept") }
        val trusted = dir("trusted")
        // DeletePermanently makes clean-all remove the folders outright, so exists() can be
        // checked afterwards. The trusted list is stored as the JSON of one TrustedImage pointing
        // at the trusted folder.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putString("DELETE_MODE", "DeletePermanently")
            .putString("TRUSTED_LIST", Gson().toJson(listOf(TrustedImage("trusted", trusted.path, "TRUSTED_FILE"))))
            .commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's memory cleaner card, then the category's "Empty folders" tool.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.MEMORY_CLEANER.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.empty_folders) }.performClick()
        val recycler = { activity.findViewById<RecyclerView>(R.id.recycler) }
        // Waits for bound rows as well as visibility, since the list can be shown while still
        // empty.
        settle { recycler()?.visibility == View.VISIBLE && recycler()!!.childCount > 0 }
        assertTrue(screen() is EmptyFoldersFragment)
        val shown = (0 until recycler()!!.childCount).map { recycler()!!.getChildAt(it).requireViewById<TextView>(R.id.title).text.toString() }
        // Compared as sets, so the order of the rows does not matter.
        assertEquals(setOf("empty1", "empty2"), shown.toSet())
        val foundCount = { screen()!!.requireView().requireViewById<TextView>(R.id.foundItemsCount).text.toString() }
        // The count text is awaited separately from the rows.
        settle { foundCount() == "2" }
        assertEquals("2", foundCount())

        val action = activity.requireViewById<TextView>(R.id.actionBtn)
        assertEquals(app.getString(R.string.clean_all), action.text.toString())
        action.performClick()
        // The expected text is this string formatted with 2, the number of folders deleted.
        val result = app.getString(R.string.you_got_rid_of_empty_folders, 2)
        settle { activity.findViewById<TextView>(R.id.freedSize)?.text?.toString() == result }
        assertEquals(result, activity.requireViewById<TextView>(R.id.freedSize).text.toString())
        assertFalse(empty1.exists() || empty2.exists())
        // Clean all picks every folder, so the Delete is logged as clean all.
        assertTrue(AppMetrica.reportedEvents().any { it.name == "emptyfolders_btn_clean_all" })
        // None of the excluded folders was removed.
        assertTrue(dcim.exists() && appData.exists() && docs.exists() && trusted.exists())
    }
}
