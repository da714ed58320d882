/*
 * Drives the app under Robolectric from Home through the memory cleaner's empty folders tool and
 * deletes one empty folder. It then checks the AppMetrica events reported along the way against
 * their expected count, order and attributes.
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
import io.appmetrica.analytics.AppMetrica
import java.io.File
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
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    /**
     * Polls until the condition holds, for at most 200 rounds. Each round advances the main looper
     * by 500 ms and sleeps 5 ms of real time for work off the main thread. On timeout it returns
     * quietly, leaving the next assertion to fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    @Test
    fun openingAToolAndCleaningReportsItsEvents() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        // A shadowed external directory and the all-files permission let the tool search and
        // delete on shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The single empty folder the run is expected to find and delete.
        val empty = File(Environment.getExternalStorageDirectory(), "a/empty").apply { mkdirs() }
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).putString("DELETE_MODE", "DeletePermanently").commit()
        // Events reported before launch are counted, so only this run's events are compared.
        val before = AppMetrica.reportedEvents().size

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // 26 s of looper time lets startup finish before Home is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        // Tool buttons are found by their title text, so the test follows the visible labels.
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.MEMORY_CLEANER.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.empty_folders) }.performClick()
        val recycler = { activity.findViewById<RecyclerView>(R.id.recycler) }
        settle { recycler()?.visibility == View.VISIBLE && recycler()!!.childCount > 0 }
        activity.requireViewById<TextView>(R.id.actionBtn).performClick()
        val result = app.getString(R.string.you_got_rid_of_empty_folders, 1)
        settle { activity.findViewById<TextView>(R.id.freedSize)?.text?.toString() == result }
        assertTrue(!empty.exists())


        val events = AppMetrica.reportedEvents().drop(before)
        val names = events.map { it.name }
        // The start's GarneNo event, buffered until the adapters were set up, arrives once.
        assertEquals(1, names.count { it == "garneno_init_started" })
        // The tool's button, then its run: the search (nothing deleted yet) and the clean.
        val opened = names.indexOf("emptyfolders_btn_main")
        val runs = events.filter { it.name == "tool_completed" }
        assertTrue(opened >= 0 && opened < names.indexOf("tool_completed"))
        // Exactly two tool_completed events are expected, with deleted attributes 0 then 1.
        assertEquals(listOf(0L, 1L), runs.map { it.attributes["deleted"] })
        // The last event's attributes must match exactly, with no extra keys.
        assertEquals(mapOf("screen" to "EMPTY_FOLDERS", "deleted" to 1L, "from" to "EmptyFoldersFragment"), runs.last().attributes)
    }
}
