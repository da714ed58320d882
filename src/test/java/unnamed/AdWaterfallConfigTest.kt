/*
 * Runs the app's launch against a local GarneNo server with carrier (black) traffic stored and a
 * Remote Config default chain, then checks how AdTracker turns the chain into its adapter order.
 * Preferences and config are written before the activity starts, and the SDK is pointed at the
 * server on a free port. The main looper is then pumped until the tracker is initialised or 20
 * seconds pass. The test checks the chain, the adapter names and the mediation_setup analytics
 * log, then feeds a chain with no known names to see the fallback.
 */
package unnamed

import android.content.Context
import android.os.Looper
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdWaterfallConfigTest {

    @Test
    fun carrierTrafficTakesTheRemoteChainInItsOrderAndFallsBackToYandexThenTradPlus() {
        val app = RuntimeEnvironment.getApplication()
        // Carrier ("black flow") traffic: the only users a remote chain applies to.
        app.getSharedPreferences(TrafficFinalState.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(TrafficFinalState.KEY_FINAL_STATE, TrafficFinalState.BLACK.name).commit()
        // The ru chain as Remote Config holds it: spaces, an unknown name and a repeat.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("mediation_chain_ru" to " admob | foo |tradplus|admob"))
        // Opening a socket on port 0 and closing it picks a currently free local port for the
        // server.
        val port = ServerSocket(0).use { it.localPort }
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), port = port).apply { start() }
        // Set before the launch so the bootstrap talks to the local server.
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        val looper = shadowOf(Looper.getMainLooper())
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val deadline = System.currentTimeMillis() + 20_000
            // Each turn runs pending main-thread work, and the sleep gives background threads
            // time. The loop stops after 20 s of wall time, and the assert below fails if init
            // never finished.
            while (!AdTracker.instance.isInitialized && System.currentTimeMillis() < deadline) {
                looper.idle()
                Thread.sleep(20)
            }
            val tracker = AdTracker.instance
            assertTrue(tracker.isInitialized)
            // Known names only, each once, in the remote order.
            assertEquals("admob|tradplus", tracker.adaptersChain)
            assertEquals(listOf("admob", "tradplus"), tracker.adapters.map { it.name })
            val events = ShadowLog.getLogsForTag("AnalyticsInfo").map { it.msg }
            assertTrue(events.toString(), events.any { it.startsWith("mediation_setup") && it.contains("chain=admob|tradplus") })

            // A remote chain with no known name gives way to the carrier default.
            tracker.updateChainFromConfig("foo|bar")
            // foo and bar are both unknown, so nothing survives the filter and the carrier default
            // yandex|tradplus is used instead.
            assertEquals("yandex|tradplus", tracker.adaptersChain)
        } finally {
            // Runs even when an assert fails, so the server is always shut down.
            server.stop()
        }
    }
}
