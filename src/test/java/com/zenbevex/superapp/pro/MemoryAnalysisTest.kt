/*
 * Runs the Memory analysis screen end to end with fake files, partition stats and packages. The
 * first test creates external files of known sizes, opens the screen through Home's tools
 * category, drills from the main storage into user data, deletes a file and checks that the
 * user-data total drops by the file's size. The second test checks that Home's informer strip
 * lists four cards in a fixed order, and that tapping the memory card opens the same screen and
 * logs an event. Both tests navigate by clicking views and poll the looper through settle.
 */
package com.zenbevex.superapp.pro

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import io.appmetrica.analytics.AppMetrica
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
import org.robolectric.shadows.ShadowStatFs
import unnamed.HomeFragment
import unnamed.InformerAdapter
import unnamed.InformerType
import unnamed.MemoryAnalysisFragment
import unnamed.SizeFormatter
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class MemoryAnalysisTest {

    /**
     * Up to 200 rounds of 500 ms looper time plus a 5 ms sleep, which is 100 s of looper time at
     * most. It returns without failing, and the next assertion does the check.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /**
     * setLength gives the file exactly size bytes without writing data, so the sizes the screen
     * shows can be predicted. Parent folders are created first.
     */
    private fun make(file: File, size: Long) = file.apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    @Test
    fun userDeletesAFileAndItsKindShrinksByIt() {
        val app = RuntimeEnvironment.getApplication()
        // Gives the test an external storage directory that getExternalStorageDirectory returns
        // and the files below are written to.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val mb = 1024L * 1024
        val external = Environment.getExternalStorageDirectory()
        make(File(external, "Pictures/cat.jpg"), 1 * mb)
        val film = make(File(external, "Movies/film.mp4"), 2 * mb)
        make(File(external, "Download/report.pdf"), 3 * mb)
        // The data partition: 1000 blocks of 4096 bytes, 400 of them free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400)
        // An installed app of 3 MB; without usage access the apps count their package files.
        val apk = make(File(app.cacheDir, "game.apk"), 3 * mb)
        // The package's source dirs point at the 3 MB file, so the apps kind counts that file as
        // the game's size.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game"; publicSourceDir = apk.path; sourceDir = apk.path }
        })
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        // With this delete mode, the test expects delete to remove the file from disk, as
        // assertFalse(film.exists()) checks.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putString("DELETE_MODE", "DeletePermanently")
            .commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's tools card, then the category's Memory analysis.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        // Rows are found by title text, not by position, so their order on screen does not matter.
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.TOOLS.titleRes) }.performClick()
        settle { screen() !is HomeFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.memory_analysis_func) }.performClick()
        settle { screen() is MemoryAnalysisFragment }

        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val shown = { (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.requireViewById<TextView>(R.id.name).text.toString() to it.requireViewById<TextView>(R.id.size).text.toString() } }
        fun tap(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.name).text.toString() == name }.performClick()

        // The main storage, then its kinds: user data 6 MB, system data 2.3 MB used of the partition,
        // apps the 3 MB game and this app's own package file.
        val apps = SizeFormatter.format(3 * mb + File(app.applicationInfo.publicSourceDir).length())
        settle { list.visibility == View.VISIBLE && list.childCount == 1 }
        tap(app.getString(R.string.main_storage))
        settle { list.childCount == 3 }
        // User data is 1 + 2 + 3 = 6 MB. System data is (1000 - 400) × 4096 = 2,457,600 bytes,
        // about 2.34 MB, shown as 2.3 MB.
        val kinds = listOf(R.string.user_data to "6.0 MB", R.string.system_data to "2.3 MB", R.string.apps to apps)
            .map { app.getString(it.first) to it.second }
        assertEquals(kinds, shown())

        // User data's folders, largest first; Movies holds the film, which the user deletes.
        tap(app.getString(R.string.user_data))
        // Waits on the first row rather than the row count, since Download at 3 MB must sort ahead
        // of Movies and Pictures.
        settle { list.visibility == View.VISIBLE && shown().firstOrNull()?.first == "Download" }
        // take(3) ignores any further folders the external directory may hold besides the three
        // made here.
        assertEquals(listOf("Download" to "3.0 MB", "Movies" to "2.0 MB", "Pictures" to "1.0 MB"), shown().take(3))
        assertEquals(app.getString(R.string.user_data), activity.requireViewById<TextView>(R.id.titleView).text.toString())
        tap("Movies")
        settle { list.visibility == View.VISIBLE && shown() == listOf("film.mp4" to "2.0 MB") }
        tap("film.mp4")
        // After the tap on film.mp4, the delete button removes it, and the Movies list then
        // empties.
        activity.requireViewById<View>(R.id.deleteBtn).performClick()
        settle { list.visibility == View.VISIBLE && list.childCount == 0 }
        assertFalse(film.exists())

        // Back to the kinds: user data has dropped by the film's 2 MB.
        activity.onBackPressed()
        settle { list.visibility == View.VISIBLE && shown().firstOrNull()?.first == "Download" }
        activity.onBackPressed()
        settle { shown().firstOrNull()?.first == app.getString(R.string.user_data) }
        // 6 MB minus the 2 MB film leaves 4.0 MB, while system data and apps keep the values
        // checked earlier.
        assertEquals(listOf(app.getString(R.string.user_data) to "4.0 MB") + kinds.drop(1), shown())
    }

    @Test
    fun homeStripShowsTheInformersAndTheMemoryOneOpensMemoryAnalysis() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's strip, open on the first visit, holds the category strip's cards.
        val strip = activity.requireViewById<RecyclerView>(R.id.informersRecycler)
        // Reads the adapter's list directly, because cards that are off screen have no views to
        // check.
        val cards = { (strip.adapter as InformerAdapter).informers }
        settle { cards().isNotEmpty() }
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(listOf(InformerType.PREMIUM, InformerType.MEMORY_USED, InformerType.RAM_USED, InformerType.BATTERY_LEFT), cards())

        // The memory card's tap opens Memory analysis.
        val memory = cards().indexOf(InformerType.MEMORY_USED)
        // RecyclerView only binds holders near the visible range, so the test scrolls and then
        // waits until findViewHolderForAdapterPosition stops returning null.
        strip.scrollToPosition(memory)
        settle { strip.findViewHolderForAdapterPosition(memory) != null }
        val card = strip.findViewHolderForAdapterPosition(memory)!!.itemView
        assertEquals(app.getString(R.string.informer_memory_used), card.requireViewById<TextView>(R.id.description).text.toString())
        card.requireViewById<View>(R.id.informer_bg).performClick()
        settle { screen() is MemoryAnalysisFragment }
        assertTrue(screen() is MemoryAnalysisFragment)
        assertTrue(AppMetrica.reportedEvents().any { it.name == "informer_memory_used_click" })
    }
}
