package com.zenbevex.superapp.pro

import android.Manifest
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.io.File
import java.net.ServerSocket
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
import org.robolectric.shadows.ShadowLog
import unnamed.AdTracker
import unnamed.ToolCategory

@RunWith(RobolectricTestRunner::class)
class ResultInterstitialTest {

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(5)
        }
    }

    @Test
    fun aCleanersResultAsksForItsInterstitialWhichTheBuildRefusesAsPremiumAndTheResultShowsAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val empty = File(Environment.getExternalStorageDirectory(), "old/empty").apply { mkdirs() }
        app.getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_MAIN_SCREEN_PRESENTED", true)
            .putString("DELETE_MODE", "DeletePermanently")
            .commit()
        val port = ServerSocket(0).use { it.localPort }
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), port = port).apply { start() }
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val deadline = System.currentTimeMillis() + 20_000
            while (!AdTracker.instance.isInitialized && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(AdTracker.instance.adapters.isNotEmpty())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(26))

            // Home's memory cleaner, then Empty folders; the user cleans what it found.
            fun rows(id: Int) = activity.requireViewById<ViewGroup>(id).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            val title = { v: View -> v.findViewById<TextView>(R.id.title)?.text?.toString() }
            settle { activity.findViewById<ViewGroup>(R.id.funcButtonsContainer)?.childCount ?: 0 > 0 }
            rows(R.id.funcButtonsContainer).first { title(it) == app.getString(ToolCategory.MEMORY_CLEANER.titleRes) }.performClick()
            settle { activity.findViewById<TextView>(R.id.title)?.text?.toString() == app.getString(ToolCategory.MEMORY_CLEANER.titleRes) }
            settle { rows(R.id.funcButtonsContainer).any { title(it) == app.getString(R.string.empty_folders) } }
            rows(R.id.funcButtonsContainer).first { title(it) == app.getString(R.string.empty_folders) }.performClick()
            val recycler = { activity.findViewById<RecyclerView>(R.id.recycler) }
            settle { recycler()?.visibility == View.VISIBLE && recycler()!!.childCount > 0 }
            activity.requireViewById<TextView>(R.id.actionBtn).performClick()

            // The result asks for the interstitial; this build treats every user as premium, so none
            // is shown and the result goes on at once.
            val result = app.getString(R.string.you_got_rid_of_empty_folders, 1)
            settle { activity.findViewById<TextView>(R.id.freedSize)?.text?.toString() == result }
            assertEquals(result, activity.requireViewById<TextView>(R.id.freedSize).text.toString())
            assertFalse(empty.exists())
            val events = ShadowLog.getLogsForTag("AnalyticsInfo").map { it.msg }
            assertTrue(events.toString(), events.contains("ad_inter_skip {reason=premium, feature=empty_folders, placement=result}"))
            assertFalse(AdTracker.instance.isShowing.value)
        } finally {
            server.stop()
        }
    }
}
