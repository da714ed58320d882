/*
 * Installs three apps, one of them trusted, and opens the Apps manager from Home. It checks that
 * the untrusted apps are listed by size, are uninstalled through the system's delete screen with a
 * rising progress display, and are gone from the list afterwards. It also checks that this state
 * survives leaving and returning to the app.
 */
package com.zenbevex.superapp.pro

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppsManagerFragment
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class AppsManagerTest {

    /**
     * Polls the condition for up to 200 rounds of 500 ms of looper time, about 100 s in all,
     * sleeping 5 ms of real time between rounds. On timeout it just returns.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /** Installs a launchable app whose APK is a file of size bytes. */
    private fun install(context: Context, pkg: String, label: String, size: Long, permission: String) {
        // The APK is a file whose length is set to size bytes, so the app's listed size comes from
        // this length. For example, 3 * 1024 * 1024 bytes shows as 3.0 MB.
        val apk = File(context.cacheDir, "$pkg.apk").apply { RandomAccessFile(this, "rw").use { it.setLength(size) } }
        val info = ApplicationInfo().apply {
            packageName = pkg
            nonLocalizedLabel = label
            publicSourceDir = apk.path
            sourceDir = apk.path
        }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = info
            requestedPermissions = arrayOf(permission)
        })
        // A launcher resolve entry makes the package show up as a launchable app, not just an
        // installed one.
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info } }
        )
    }

    @Test
    fun userUninstallsTwoTickedAppsThroughTheSystemThenLeaves() {
        val app = RuntimeEnvironment.getApplication()
        install(app, "com.example.camera", "Camera Pro", 3L * 1024 * 1024, Manifest.permission.CAMERA)
        install(app, "com.example.notes", "Notes", 1L * 1024 * 1024, Manifest.permission.READ_CONTACTS)
        install(app, "com.example.bank", "Bank", 2L * 1024 * 1024, Manifest.permission.CAMERA)
        // Preferences are committed synchronously before launch, so they are on disk when the app
        // starts.
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putString("TRUSTED_LIST", """[{"name":"Bank","path":"com.example.bank","type":"TRUSTED_APP"}]""")
            .commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val activity = controller.get()
        // 26 s of looper time lets startup pass before Home is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's tools card, then the category's Apps manager.
        fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.TOOLS.titleRes) }.performClick()
        settle { screen() !is HomeFragment }
        rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.apps_manager) }.performClick()
        settle { screen() is AppsManagerFragment }

        // The 25 s search, then the untrusted apps, biggest first (the trusted bank app is left out).
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)
        // Waits for exactly two rows: the two untrusted apps.
        settle { list.visibility == View.VISIBLE && list.childCount == 2 }
        val shown = { (0 until list.childCount).map { list.getChildAt(it) }
            .map { it.requireViewById<TextView>(R.id.appName).text.toString() to it.requireViewById<TextView>(R.id.appSize).text.toString() } }
        // Biggest first: 3 MiB before 1 MiB, each formatted with one decimal place.
        assertEquals(listOf("Camera Pro" to "3.0 MB", "Notes" to "1.0 MB"), shown())

        // Ticks both apps and deletes them: the system uninstall screen is asked for each in turn.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        val button = activity.requireViewById<TextView>(R.id.actionBtn)
        // With rows ticked, the action button reads delete.
        assertEquals(app.getString(R.string.delete), button.text.toString())
        button.performClick()
        for (pkg in listOf("com.example.camera", "com.example.notes")) {
            // Each uninstall is taken from the started activities in tick order. It is checked as
            // ACTION_DELETE with a package: URI, then answered RESULT_OK as if the user confirmed.
            val uninstall = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_DELETE, uninstall.intent.action)
            assertEquals("package:$pkg", uninstall.intent.dataString)
            shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null)
        }

        // The delete, started within the search's 25 s, shows its own run: its percent rises over the
        // deleted apps' names only, and its list comes back at its own end, not at the search's.
        val percent = activity.requireViewById<TextView>(R.id.cleanStatusProgressText)
        val status = activity.requireViewById<TextView>(R.id.searchStatus)
        val seen = ArrayList<Int>()
        // Samples the percent once per second of looper time while the action button is hidden, up
        // to 40 samples.
        while (!button.isShown && seen.size < 40) {
            seen.add(percent.text.toString().removeSuffix("%").toInt())
            assertTrue(status.text.toString(), status.text.toString() in listOf("Camera Pro", "Notes"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // Being equal to its sorted copy means the percent never went down.
        assertEquals(seen.sorted(), seen)
        // At least 24 samples means the delete run lasted about 24 s of looper time or more. The
        // last sample before the button returns must be 90 or more.
        assertTrue("$seen", seen.size >= 24 && seen.last() >= 90)

        // Both have left the list once the delete run ended; the Home key and the return keep the
        // list with no stop panel; the button then leaves the screen.
        settle { list.childCount == 0 && button.isShown && button.text.toString() != app.getString(R.string.delete) }
        // The pause, stop, start and resume cycle is the Home key and the return to the app.
        controller.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(button.isShown && !activity.requireViewById<View>(R.id.stopScanDialog).isShown)
        button.performClick()
        settle { screen() is CategoryFragment }
        // Checked again because settle returns quietly when its condition never holds.
        assertTrue(screen() is CategoryFragment)
    }
}
