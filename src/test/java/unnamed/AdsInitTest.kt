/*
 * Launches MainActivity as a new user with an Indian SIM against a local GarneNo server and
 * follows startup to the start screen. The main looper is pumped until AdTracker is initialised.
 * The server must then have seen one install for this package, the flow must be ads first, and the
 * tracker must use its default adapters in tradplus, admob order. Advancing the clock past the
 * splash should log the app-open ad skipped as premium and show StartScreenFragment.
 */
package unnamed

import android.os.Looper
import android.telephony.TelephonyManager
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.zenbevex.superapp.pro.R
import com.zenbevex.superapp.pro.presentation.activity.MainActivity
import java.net.ServerSocket
import java.time.Duration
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
class AdsInitTest {

    @Test
    fun startRegistersWithGarneNoAttachesTheAdChainAndANewUserReachesTheStartScreen() {
        val app = RuntimeEnvironment.getApplication()
        val tm = app.getSystemService(TelephonyManager::class.java)
        // India: not a tier-1 market, and not a ZF carrier (which the traffic classification makes black flow).
        shadowOf(tm).setSimOperator("40445")
        shadowOf(tm).setSimCountryIso("in")
        val port = ServerSocket(0).use { it.localPort }
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), port = port).apply { start() }
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        val looper = shadowOf(Looper.getMainLooper())
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            // The bootstrap talks to the server off the main thread; the ad setup resumes on it.
            val deadline = System.currentTimeMillis() + 20_000
            // Exits once initialised or after 20 s of wall time; each turn runs pending
            // main-thread tasks, then sleeps 20 ms so the background work can go on.
            while (!AdTracker.instance.isInitialized && System.currentTimeMillis() < deadline) {
                looper.idle()
                Thread.sleep(20)
            }

            // single() fails unless exactly one install reached the server.
            assertEquals(app.packageName, server.installs.single().getString("packageName"))
            assertEquals(StartupFlowDecision.ADS_FIRST, GarneNoStartupFlow.splashSegment)
            val tracker = AdTracker.instance
            assertTrue(tracker.isInitialized)
            assertEquals(listOf("tradplus", "admob"), tracker.adapters.map { it.name })
            // Identity check: every adapter in use is one of the default adapter objects, not a
            // copy.
            assertTrue(tracker.adapters.all { a -> tracker.defaultAdapters.any { it === a } })

            // The splash runs out; the app-open ad now gets past "no_adapters" and is refused as premium.
            looper.idleFor(Duration.ofSeconds(26))
            val events = ShadowLog.getLogsForTag("AnalyticsInfo").map { it.msg }
            assertTrue(events.toString(), events.contains("ad_appopen_skip {reason=premium}"))
            val shown = activity.supportFragmentManager.findFragmentById(R.id.containerView)
            // The message names whatever fragment was found if the check fails.
            assertTrue("shown: $shown", shown is StartScreenFragment)
        } finally {
            server.stop()
        }
    }
}
