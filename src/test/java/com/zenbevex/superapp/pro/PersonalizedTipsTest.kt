/*
 * Checks the personalized tips screen that Home's quick start button opens after a scan. The first
 * test seeds one large file and grants all-files access. It then confirms that the big files tip
 * shows the scan's status and opens its tool with a return_to_tips parameter. The second test
 * seeds two app caches behind a document tree and a test content provider, and cleans them through
 * the junk tool. It checks that the tips' can-be-freed and already-cleaned figures move, and that
 * they survive a trip to another tool and back. Both tests find tip rows through
 * AppSession.problems, so row positions follow the scan's order.
 */
package com.zenbevex.superapp.pro

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.provider.DocumentsContract
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.io.File
import java.time.Duration
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import unnamed.BaseFragment2
import unnamed.AppSession
import unnamed.HomeFragment
import unnamed.JunkCleanTest
import unnamed.JunkFragment
import unnamed.PersonalizedTipsFragment
import unnamed.WifiSecurityFragment

@RunWith(RobolectricTestRunner::class)
class PersonalizedTipsTest {

    /**
     * Advances only virtual time on the main looper.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The scan's checks run on background threads: the screen's clock runs while they work. */
    private fun settle(until: () -> Boolean) {
        // Each round gives the looper 500 ms of virtual time and background threads 50 ms of real
        // time. After 200 rounds it returns with the condition still unmet.
        repeat(200) {
            if (until()) return
            idle(500)
            Thread.sleep(50)
        }
    }

    @Test
    fun quickScanOpensTheTipsOfWhatItFoundAndATipStartsItsTool() {
        val app = RuntimeEnvironment.getApplication()
        // Adds an external storage directory, which the large file below is written into.
        ShadowEnvironment.addExternalDir("sdcard")
        // Allows the manage-external-storage app op for this uid and package, so a check of that
        // op sees access granted.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).putBoolean("WIDGET_PROTECTION_ENABLED", true).commit()
        // One large file.
        File(Environment.getExternalStorageDirectory(), "film.mp4").writeBytes(ByteArray(12_000_000))

        // Built but not set up yet, so the fragment factory below is installed before the activity
        // creates any fragment.
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        // Tool screens not in the build open as a plain screen that keeps its class name and params.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Class names the default factory cannot instantiate fall back to a BaseFragment2 that
            // records the requested name under "class".
            override fun instantiate(loader: ClassLoader, className: String): Fragment = try {
                super.instantiate(loader, className)
            } catch (e: Fragment.InstantiationException) {
                BaseFragment2().apply { arguments = android.os.Bundle().apply { putString("class", className) } }
            }
        }
        val activity = controller.setup().get()
        idle(26_000)
        // The user has turned notifications off.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        activity.findViewById<View>(R.id.quickStartBtn)!!.performClick()
        settle { activity.supportFragmentManager.findFragmentById(R.id.containerView) is PersonalizedTipsFragment }

        val tips = activity.supportFragmentManager.findFragmentById(R.id.containerView)
        // The user has turned notifications off.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val view = tips!!.requireView()
        // The large file is an open tip with what the scan found.
        val recycler = view.requireViewById<RecyclerView>(R.id.recycler)
        // The tip's row position is its index in AppSession.problems, which the scan filled.
        // Scrolling there first makes the adapter bind that row.
        val position = AppSession.problems.indexOf(AppSession.BIG_FILES)
        recycler.scrollToPosition(position)
        idle(100)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which is
        // why the scroll and idle come first.
        val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(app.getString(R.string.big_files_func), row.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals(AppSession.BIG_FILES.statusText, row.requireViewById<TextView>(R.id.description).text.toString())
        // The status starts with a count of 1, matching the one large file written above.
        assertTrue(AppSession.BIG_FILES.statusText.startsWith("1 "))

        row.requireViewById<View>(R.id.itemRoot).performClick()
        idle(1_000)
        val tool = activity.supportFragmentManager.findFragmentById(R.id.containerView) as BaseFragment2
        // Falls back to the fragment's own class name when the real tool class was instantiated.
        assertEquals("unnamed.BigFilesFragment", tool.arguments?.getString("class") ?: tool.javaClass.name)
        // The tip passes return_to_tips as true in the tool's params.
        assertEquals(true, tool.params["return_to_tips"])
        assertTrue(AppMetrica.reportedEvents().any { it.name == "new_scan_btn_bigfiles" })
    }

    @Test
    fun cleaningJunkFromTheTipsMovesBothFiguresAndBackFromAToolShowsTheTipsWhole() {
        val app = RuntimeEnvironment.getApplication()
        val authority = "com.android.externalstorage.documents"
        // Creates the test documents provider under the external storage authority, so the tree
        // URI stored below resolves to it.
        Robolectric.buildContentProvider(JunkCleanTest.StorageDocuments::class.java).create(authority)
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // Two apps' caches are all the device holds; the app-data folder is granted.
        for ((path, size) in listOf("com.a/cache/a.tmp" to 3000, "com.b/cache/b.bin" to 10000)) {
            File(Environment.getExternalStorageDirectory(), "Android/data/$path").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
        }
        // Tree URI for Android/data on the primary volume. It is stored in the
        // ANDROID_DATA_URI_KEY preferences under "data" as the grant for the app-data folder.
        val tree = DocumentsContract.buildTreeDocumentUri(authority, "primary:Android/data")
        app.getSharedPreferences("ANDROID_DATA_URI_KEY", Context.MODE_PRIVATE).edit().putString("data", tree.toString()).commit()
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).putBoolean("WIDGET_PROTECTION_ENABLED", true)
            .putString("DELETE_MODE", "DeletePermanently").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        idle(26_000)
        activity.findViewById<View>(R.id.quickStartBtn)!!.performClick()
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.containerView) }
        settle { shown() is PersonalizedTipsFragment }
        val text = { id: Int -> activity.requireViewById<TextView>(id).text.toString() }
        // Before cleaning, all 12.7 KB can be freed and nothing has been cleaned yet.
        assertEquals("12.7 KB", text(R.id.canBeFreedText))
        assertEquals("0 B", text(R.id.alreadyCleanedText))
        val open = { tip: AppSession ->
            val recycler = activity.requireViewById<RecyclerView>(R.id.recycler)
            recycler.scrollToPosition(AppSession.problems.indexOf(tip))
            idle(100)
            recycler.findViewHolderForAdapterPosition(AppSession.problems.indexOf(tip))!!.itemView.requireViewById<View>(R.id.itemRoot).performClick()
        }

        // Junk from the tips: its Clean all, then Back to the tips.
        open(AppSession.JUNK)
        // Clean all is tapped only once the junk list is visible.
        settle { shown() is JunkFragment && activity.requireViewById<View>(R.id.recycler).visibility == View.VISIBLE }
        activity.requireViewById<View>(R.id.actionBtn).performClick()
        // The freed label must read the localized prefix followed by the same 12.7 KB.
        settle { activity.findViewById<TextView>(R.id.freedSize)?.text.toString() == app.getString(R.string.you_freed) + " 12.7 KB" }
        activity.onBackPressed()
        settle { shown() is PersonalizedTipsFragment }
        // After Back the figures swap: nothing is left to free and 12.7 KB shows as cleaned.
        assertEquals("0 B", text(R.id.canBeFreedText))
        assertEquals("12.7 KB", text(R.id.alreadyCleanedText))

        // Wi-Fi security from the tips, then the system Back: the tips are whole and Continue goes on.
        open(AppSession.WIFI_SECURITY)
        settle { shown() is WifiSecurityFragment }
        activity.onBackPressed()
        settle { shown() is PersonalizedTipsFragment }
        // Still 0 B after a round trip through another tool, so the tips kept the cleaned state,
        // and the list still has rows.
        assertEquals("0 B", text(R.id.canBeFreedText))
        assertTrue(activity.requireViewById<RecyclerView>(R.id.recycler).childCount > 0)
        // Continue leaves the tips for Home.
        activity.requireViewById<View>(R.id.mainContBtnContainer).performClick()
        settle { shown() is HomeFragment }
        assertTrue(shown() is HomeFragment)
    }
}
