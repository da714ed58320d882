package com.zenbevex.superapp.pro

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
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
import unnamed.BaseFragment2
import unnamed.AppSession
import unnamed.PersonalizedTipsFragment

@RunWith(RobolectricTestRunner::class)
class PersonalizedTipsTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The scan's checks run on background threads: the screen's clock runs while they work. */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            idle(500)
            Thread.sleep(50)
        }
    }

    @Test
    fun quickScanOpensTheTipsOfWhatItFoundAndATipStartsItsTool() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED
        )
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true).putBoolean("WIDGET_PROTECTION_ENABLED", true).commit()
        // One large file.
        File(Environment.getExternalStorageDirectory(), "film.mp4").writeBytes(ByteArray(12_000_000))

        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        // Tool screens not in the build open as a plain screen that keeps its class name and params.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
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
        val position = AppSession.problems.indexOf(AppSession.BIG_FILES)
        recycler.scrollToPosition(position)
        idle(100)
        val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals(app.getString(R.string.big_files_func), row.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals(AppSession.BIG_FILES.statusText, row.requireViewById<TextView>(R.id.description).text.toString())
        assertTrue(AppSession.BIG_FILES.statusText.startsWith("1 "))

        row.requireViewById<View>(R.id.itemRoot).performClick()
        idle(1_000)
        val tool = activity.supportFragmentManager.findFragmentById(R.id.containerView) as BaseFragment2
        assertEquals("unnamed.BigFilesFragment", tool.arguments?.getString("class") ?: tool.javaClass.name)
        assertEquals(true, tool.params["return_to_tips"])
    }
}
