/*
 * Calls GarneNoSdkBootstrap.initOnce directly with a US SIM and a local GarneNo server, then
 * checks what it left behind. The call blocks until it is done, and the server is stopped
 * afterwards. The server must then hold one install for this package and the SDK must be
 * initialised. The flow must be subscription first, both in GarneNoStartupFlow and in the
 * startup_monetization_v1 preferences. The analytics log must show the init event once and a flow
 * choice made from the MCC.
 */
package unnamed

import android.telephony.TelephonyManager
import android.util.Log
import com.garneno.sdk.GarneNoSdk
import com.garneno.sdk.GarneNoSdkEnvironment
import com.garneno.server.GarneNoLocalServer
import com.zenbevex.superapp.pro.utils.garneno.GarneNoSdkBootstrap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class GarneNoSdkBootstrapTest {

    @Test
    fun initOnceRegistersWithTheServerAndPicksTheFlowFromTheSim() {
        val app = RuntimeEnvironment.getApplication()
        val tm = app.getSystemService(TelephonyManager::class.java)
        shadowOf(tm).setSimOperator("310260")
        shadowOf(tm).setSimCountryIso("us")
        val port = ServerSocket(0).use { it.localPort }
        // The token of src/main/assets/garneno-env-config.json.
        val server = GarneNoLocalServer(setOf("local-dev-init-token"), port = port).apply { start() }
        GarneNoSdkEnvironment.defaultBaseUrl = "http://127.0.0.1:$port/"
        try {
            // runBlocking keeps the server running until initOnce returns.
            runBlocking { GarneNoSdkBootstrap.initOnce(app) }
        } finally {
            server.stop()
        }

        // Read after stop; the server still holds the installs it received.
        assertEquals(app.packageName, server.installs.single().getString("packageName"))
        assertTrue(GarneNoSdk.isInitialized())
        assertEquals(StartupFlowDecision.SUBSCRIPTION_FIRST, GarneNoStartupFlow.splashSegment)
        assertEquals("subscription_first", app.getSharedPreferences("startup_monetization_v1", 0).getString("segment", null))
        val events = ShadowLog.getLogsForTag("AnalyticsInfo").map { it.msg }
        // Logged before the adapters existed, replayed once after.
        assertEquals(1, events.count { it.startsWith("garneno_init_started ") })
        // single() also fails if the flow choice was logged more than once or not at all.
        assertTrue(events.single { it.startsWith("startup_flow_selected ") }.contains("decision_source=mcc"))
    }
}
