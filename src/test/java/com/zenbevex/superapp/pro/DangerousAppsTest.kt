/*
 * Drives MainActivity through Robolectric as a user would: Home, the security category, the
 * Dangerous apps screen, and in the second test Settings and the Trusted list. Fake
 * store-installed apps with chosen permissions and APK sizes are registered first, and
 * INTERNAL_PREFERENCES is seeded before launch. Each step clicks real views, then waits with
 * settle until a predicate on the fragment or the list holds. The tests check group counts, the
 * uninstall intent, the threat counters, the contents of TRUSTED_LIST and the AppMetrica events
 * along the way.
 */
package com.zenbevex.superapp.pro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.presentation.fragments.dangerApps.DangerousAppsFragment
import com.zenbevex.superapp.pro.presentation.fragments.trusted.TrustedFragment
import java.io.File
import java.io.RandomAccessFile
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
import unnamed.CategoryFragment
import unnamed.HomeFragment
import unnamed.SettingsFragment
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class DangerousAppsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Checks the predicate before each step, so it returns without advancing time if the condition
     * already holds. After 200 rounds of 500 ms looper time it returns silently; the assertions
     * that follow then catch the failure.
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    /** An app from the store asking for the given permissions, with an APK of size bytes. */
    private fun install(pkg: String, label: String, size: Long, vararg permissions: String) {
        // setLength gives the APK file exactly size bytes, for example 3_000_000 for the recorder,
        // without writing any content.
        val apk = File(app.cacheDir, "$pkg.apk").apply { RandomAccessFile(this, "rw").use { it.setLength(size) } }
        val info = PackageInfo().apply {
            packageName = pkg
            requestedPermissions = arrayOf(*permissions)
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
                sourceDir = apk.path
                publicSourceDir = apk.path
            }
        }
        // The package has to exist in the shadow PackageManager before its installer can be set on
        // the next line.
        shadowOf(app.packageManager).installPackage(info)
        // Registers the Play Store as the installer, so the app counts as one from the store.
        @Suppress("DEPRECATION") app.packageManager.setInstallerPackageName(pkg, "com.android.vending")
    }

    @Test
    fun userFindsRiskyAppsUninstallsOneAndTrustsAnother() {
        install("com.example.recorder", "Voice Recorder", 3_000_000, "android.permission.READ_CONTACTS", "android.permission.RECORD_AUDIO")
        install("com.example.tracker", "Map Tracker", 2_000_000, "android.permission.ACCESS_FINE_LOCATION")
        install("com.example.notes", "Notes", 1_000_000)
        install("com.example.camera", "Trusted Camera", 1_000_000, "android.permission.CAMERA")
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putString("TRUSTED_LIST", """[{"name":"Trusted Camera","path":"com.example.camera","type":"TRUSTED_APP"}]""").commit()

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Twenty-six seconds of looper time let the launch sequence finish before Home is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        assertTrue(screen() is HomeFragment)

        // Home's security card, then its Dangerous apps tool; the search runs to the group list.
        fun rows(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }
        fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString()
        // The container is null until Home's view exists, and the elvis turns that into 0, so
        // settle keeps waiting.
        settle { activity.findViewById<ViewGroup>(R.id.funcButtonsContainer)?.childCount ?: 0 > 0 }
        rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(ToolCategory.SECURITY.titleRes) }.performClick()
        settle { screen() is CategoryFragment }
        rows(activity.requireViewById(R.id.funcButtonsContainer)).first { text(it, R.id.title) == app.getString(R.string.dangerous_apps) }.performClick()
        settle { screen() is DangerousAppsFragment }
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)
        settle { list.visibility == View.VISIBLE && list.adapter?.itemCount == 7 }
        val groups = { rows(list).associate { text(it, R.id.name) to text(it, R.id.count) } }
        // Contacts and microphone: the recorder; location: the tracker. The trusted camera app and the harmless one are in none
        // (the screen shows the first five groups).
        assertEquals(mapOf("Contacts" to "1", "Location" to "1", "Camera" to "0", "Messages" to "0", "Microphone" to "1"), groups())
        // Two threats, not three: the recorder sits in both Contacts and Microphone but is counted
        // once, the tracker adds one, and the camera app is trusted.
        assertEquals(app.getString(R.string.threats_found) + ": 2", activity.requireViewById<TextView>(R.id.foundItemsSize).text.toString())

        // The microphone group lists the recorder; Continue with nothing checked goes back to the groups.
        rows(list).first { text(it, R.id.name) == "Microphone" }.performClick()
        // Tapping a group swaps in DangerousAppsAdapter, which lists that group's apps; here only
        // the recorder.
        settle { list.adapter is unnamed.DangerousAppsAdapter && list.childCount == 1 }
        activity.requireViewById<View>(R.id.mainContBtnContainer).performClick()
        // Waits for the group adapter to come back, not just any list, before checking the
        // Continue event.
        settle { list.adapter?.itemCount == 7 && groups()["Microphone"] != null }
        assertTrue(AppMetrica.reportedEvents().any { it.name == "dapps_btn_continue" })
        // There again, the user checks the recorder and deletes it.
        rows(list).first { text(it, R.id.name) == "Microphone" }.performClick()
        settle { list.adapter is unnamed.DangerousAppsAdapter && list.childCount == 1 }
        assertEquals("Voice Recorder", text(list.getChildAt(0), R.id.name))
        // Tapping the row checks the app, so Continue now starts an uninstall instead of going
        // back.
        list.getChildAt(0).performClick()
        activity.requireViewById<View>(R.id.mainContBtnContainer).performClick()
        // The uninstall is started for a result, and the result is what drives the screen's next
        // update.
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val uninstall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, uninstall.intent.action)
        assertEquals("package:com.example.recorder", uninstall.intent.dataString)
        // The system uninstaller removes it and answers OK.
        shadowOf(app.packageManager).deletePackage("com.example.recorder")
        shadowOf(activity).receiveResult(uninstall.intent, Activity.RESULT_OK, null)
        val found = activity.requireViewById<TextView>(R.id.foundItemsSize)
        // One removed: only the recorder was checked and uninstalled.
        settle { found.text.toString() == app.getString(R.string.threats_have_been_removed) + ": 1" }
        assertEquals(app.getString(R.string.threats_have_been_removed) + ": 1", found.text.toString())

        // Back to the groups; the tracker goes on the trusted list instead.
        activity.requireViewById<View>(R.id.mainContBtnContainer).performClick()
        // The list scrolls to the first group not looked at yet (Location); the recorder has left the microphone group.
        settle { list.adapter?.itemCount == 7 && groups()["Location"] != null }
        // Location still holds the tracker, and Microphone drops from 1 to 0 once the recorder is
        // gone.
        assertEquals("1" to "0", groups()["Location"] to groups()["Microphone"])
        // The found counter falls from 2 to 1, leaving only the tracker.
        assertEquals(app.getString(R.string.threats_found) + ": 1", found.text.toString())
        rows(list).first { text(it, R.id.name) == "Location" }.performClick()
        settle { list.adapter is unnamed.DangerousAppsAdapter && list.childCount == 1 }
        list.getChildAt(0).performClick()
        // Adding to the trusted list replaces the result text with the all-added message instead
        // of a size.
        activity.requireViewById<View>(R.id.addToProtected).performClick()
        assertEquals(app.getString(R.string.all_applications_have_been_added_to_the_trusted_list),
            activity.requireViewById<TextView>(R.id.freedSize).text.toString())
        // The tracker is written into the same TRUSTED_LIST preference that was seeded before
        // launch.
        assertTrue(prefs.getString("TRUSTED_LIST", "")!!.contains("com.example.tracker"))
        // Confirms the recorder's removal stayed in the package manager, independent of the
        // screen's counters.
        assertFalse(app.packageManager.getInstalledApplications(0).any { it.packageName == "com.example.recorder" })
    }

    @Test
    fun userTrustsAnAppThenTakesItOffTheTrustedListInSettings() {
        // Only the tracker is installed, so the Location group's count is the only one this test
        // looks at.
        install("com.example.tracker", "Map Tracker", 2_000_000, "android.permission.ACCESS_FINE_LOCATION")
        val prefs = app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // Two folders are on the trusted list already.
        prefs.edit().putBoolean("IS_MAIN_SCREEN_PRESENTED", true).putString("TRUSTED_LIST",
            """[{"name":"notes","path":"/sdcard","type":"TRUSTED_FILE"},{"name":"photos","path":"/sdcard","type":"TRUSTED_FILE"}]""").commit()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        fun rows(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }
        fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString()
        fun tap(id: Int, title: String) = rows(activity.requireViewById(id)).first { text(it, R.id.title) == title }.performClick()
        // Looks the recycler up again on every call, because each screen has its own view with
        // this id.
        val list = { activity.findViewById<RecyclerView>(R.id.recycler) }
        // Returns null while no Location row is laid out, so settle can wait on it.
        val location = { list()?.let(::rows)?.firstOrNull { text(it, R.id.name) == "Location" }?.let { text(it, R.id.count) } }
        // Security, then Dangerous apps: the tracker is in the location group, and the user trusts it.
        settle { activity.findViewById<ViewGroup>(R.id.funcButtonsContainer)?.childCount ?: 0 > 0 }
        tap(R.id.funcButtonsContainer, app.getString(ToolCategory.SECURITY.titleRes))
        settle { screen() is CategoryFragment }
        tap(R.id.funcButtonsContainer, app.getString(R.string.dangerous_apps))
        // The fragment type, the seven-item adapter and a visible Location row must all hold
        // before counts are read.
        settle { screen() is DangerousAppsFragment && list()?.adapter?.itemCount == 7 && location() != null }
        assertEquals("1", location())
        rows(list()!!).first { text(it, R.id.name) == "Location" }.performClick()
        settle { list()?.adapter is unnamed.DangerousAppsAdapter && list()?.childCount == 1 }
        list()!!.getChildAt(0).performClick()
        activity.requireViewById<View>(R.id.addToProtected).performClick()
        assertTrue(prefs.getString("TRUSTED_LIST", "")!!.contains("com.example.tracker"))

        // Back to the groups, then (past the button's double-tap guard) to the category, whose header
        // opens Settings; there, the Trusted list row.
        activity.requireViewById<View>(R.id.backBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.backBtn).performClick()
        settle { screen() is CategoryFragment }
        activity.requireViewById<View>(R.id.btnSettingsHead).performClick()
        settle { screen() is SettingsFragment }
        tap(R.id.settingsList, app.getString(R.string.trusted_list))
        // Three rows: the two seeded folders plus the tracker trusted above.
        settle { screen() is TrustedFragment && list()?.childCount == 3 }
        // The user takes the two folders off, one after the other: the app's row is left.
        val shown = { rows(list()!!).map { text(it, R.id.name) to text(it, R.id.kind) } }
        // Clicks the untrust button inside the named row, not the row itself.
        fun untrust(name: String) = rows(list()!!).first { text(it, R.id.name) == name }.requireViewById<View>(R.id.untrustBtn).performClick()
        untrust("notes")
        // Waits for each removal to show before the next lookup, so untrust never clicks a row
        // that is about to disappear.
        settle { shown().size == 2 }
        untrust("photos")
        settle { shown().size == 1 }
        // The remaining row is labelled with the trusted_app kind string, unlike the two folder
        // entries.
        assertEquals(listOf("Map Tracker" to app.getString(R.string.trusted_app)), shown())
        untrust("Map Tracker")
        // The empty state appears only after the last entry is removed.
        settle { activity.findViewById<View>(R.id.emptyState)?.visibility == View.VISIBLE }
        // Untrusting in Settings removes the tracker from the same preference the Dangerous apps
        // screen wrote to.
        assertFalse(prefs.getString("TRUSTED_LIST", "")!!.contains("com.example.tracker"))

        // Back twice to the category: Dangerous apps finds the tracker again.
        activity.requireViewById<View>(R.id.backBtn).performClick()
        settle { screen() is SettingsFragment }
        activity.requireViewById<View>(R.id.backBtn).performClick()
        settle { screen() is CategoryFragment }
        tap(R.id.funcButtonsContainer, app.getString(R.string.dangerous_apps))
        // With the tracker no longer trusted, the scan counts it again and Location goes back to
        // 1.
        settle { screen() is DangerousAppsFragment && list()?.adapter?.itemCount == 7 && location() != null }
        assertEquals("1", location())
    }
}
