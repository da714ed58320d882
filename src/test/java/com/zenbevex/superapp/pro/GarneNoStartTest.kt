/*
 * Launches MainActivity against a GarneNo local server and checks what the app reports at startup.
 * Before launch, WorkManager is replaced with one that runs work on the calling thread, and the
 * server is seeded with traffic rules and a referrer for this package. The SDK's base URL is then
 * pointed at the server. The test pumps the main looper until the install report, FCM token, MMP
 * install and black-flow state have all arrived, asserts each record, and then stops the activity
 * to see one notification posted.
 */
package com.zenbevex.superapp.pro

import android.app.NotificationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import com.zenbevex.superapp.pro.utils.garneno.GarneNoAppSignals
import com.zenbevex.superapp.pro.utils.notification.FcmRegistration
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.Executor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GarneNoStartTest {

    @Test
    fun aNewInstallIsReportedWithItsAttributionAndFcmTokenAndItsBlackFlowUserGetsThePncOnLeaving() {
        val app = RuntimeEnvironment.getApplication()
        // Runs each task at once on the calling thread, so work enqueued during startup finishes
        // while the test pumps the looper.
        val now = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(now).setTaskExecutor(now).build()
        // Must come before the activity is built, so that startup work goes to this synchronous
        // WorkManager.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(now), true))
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so the local
        // server can bind that port.
        val port = ServerSocket(0).use { it.localPort }
        // The backend's traffic rules name the referrer key of a ZF campaign, and it attributes this install to one.
        val rules = JSONObject().put("traffic", JSONObject().put("zfReferrerKeys", JSONArray().put("zf_click")))
            .put("mmp", JSONObject().put("provider", "kochava").put("kochavaAppGuid", "kogarneno-local"))
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), mapOf(app.packageName to rules), port = port).apply { start() }
        server.referrers[app.packageName] = "utm_source=partner&zf_click=c-77"
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        val looper = shadowOf(Looper.getMainLooper())
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
            val deadline = System.currentTimeMillis() + 20_000
            // Waits for all four signals, for at most 20 s. It idles the main looper for posted
            // work and also sleeps in real time, because server requests run off the main thread.
            // If time runs out, the loop just ends and the single() calls below fail.
            while ((server.installReports.isEmpty() || server.fcmTokens.isEmpty() || server.mmpInstalls.isEmpty() || !GarneNoAppSignals.isBlackFlow(app)) && System.currentTimeMillis() < deadline) {
                looper.idle()
                Thread.sleep(20)
            }

            // single() fails on zero records or on duplicates, so this also checks that startup
            // attributed the install exactly once.
            val attribution = server.attributions.single()
            assertEquals(app.packageName, attribution.getString("packageName"))
            val report = server.installReports.single()
            assertEquals("startup", report.getString("trigger"))
            // The report must carry the userId that the attribution returned, which ties the two
            // requests together.
            assertEquals(attribution.getString("userId"), report.getString("userId"))
            assertEquals("utm_source=partner&zf_click=c-77", report.getString("referrer"))
            assertEquals("BLACK", report.getString("trafficState"))
            assertTrue(GarneNoAppSignals.isBlackFlow(app))
            // The FCM startup sync reports the token that Firebase issued, with the device's language.
            val fcm = server.fcmTokens.single()
            assertEquals(FcmRegistration.token, fcm.getString("token"))
            assertEquals(java.util.Locale.getDefault().language, fcm.getString("locale"))
            assertTrue(FcmRegistration.topics.contains("tpc_all"))
            // The MMP module starts Kochava with the backend's app guid and sends the attribution it retrieved.
            val kochava = server.kochavaRequests.single()
            assertEquals("kogarneno-local", kochava.getString("app_guid"))
            // It collected the Play install referrer first; with no Play Store here the client answers "feature not supported".
            assertEquals(4, kochava.getJSONObject("install_referrer").getInt("status"))
            val mmp = server.mmpInstalls.single()
            assertEquals("kochava", mmp.getString("mmpProvider"))
            // The MMP install's user id must equal the device id sent in the provider request, so
            // both records name the same device.
            assertEquals(kochava.getString("kochava_device_id"), mmp.getString("mmpUserId"))
            assertEquals("partner", mmp.getString("mediaSource"))
            assertEquals(true, mmp.getJSONObject("params").getBoolean("is_attributed"))

            // Leaving the app posts the trigger notification (a second later, shown 5 s after), which only black-flow users get.
            controller.pause().stop()
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            val left = System.currentTimeMillis() + 5_000
            // Each pass advances the looper clock by 500 ms while only about 50 ms of real time
            // passes, so the delayed post is reached well within the 5 s real-time limit.
            while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < left) {
                Thread.sleep(50)
                looper.idleFor(Duration.ofMillis(500))
            }
            assertEquals(1, notifications.allNotifications.size)
        } finally {
            // Stops the server even when an assertion fails, which frees the port.
            server.stop()
        }
    }
}
