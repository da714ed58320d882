/*
 * Checks that TrafficMonitor classifies traffic as BLACK or WHITE from the SIM operator and from
 * referrer signals, and that the first persisted state is kept. The shadow TelephonyManager sets
 * the SIM operator and country, and CarrierInfoProvider is refreshed so the monitor sees the new
 * carrier. classify is then called with a signal map. The monitor is built with one ZF referrer
 * key, zf_click, and one extra MCC code, 404.
 */
package unnamed

import android.telephony.TelephonyManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrafficClassificationTest {

    @Test
    fun aZfCarrierOrAZfReferrerKeyMakesBlackFlowAndTheFirstStateIsKept() {
        val app = RuntimeEnvironment.getApplication()
        val tm = shadowOf(app.getSystemService(TelephonyManager::class.java))
        val carrier = CarrierInfoProvider(app, AnalyticsTracker.instance)
        val monitor = TrafficMonitor(app, carrier, TrafficConfig(setOf("zf_click"), setOf("404")), { emptyMap() })
        fun classifyWithSim(operator: String, signals: Map<String, String> = emptyMap()): TrafficFinalState {
            tm.setSimOperator(operator)
            tm.setSimCountryIso("zz")
            // runBlocking waits for the suspend refresh, so classify reads the carrier just set.
            runBlocking { carrier.refreshCarrier() }
            return monitor.classify(signals)
        }

        // The carrier's first MCC group, and the backend's extra MCC codes.
        assertEquals(TrafficFinalState.BLACK, classifyWithSim("25001"))
        // 40445 starts with 404, the config's extra code, so it is BLACK; 310260 matches neither
        // group.
        assertEquals(TrafficFinalState.BLACK, classifyWithSim("40445"))
        assertEquals(TrafficFinalState.WHITE, classifyWithSim("310260"))
        // A referrer param under a ZF key, not blank.
        assertEquals(TrafficFinalState.BLACK, classifyWithSim("310260", mapOf("zf_click" to "c-1")))
        assertEquals(TrafficFinalState.WHITE, classifyWithSim("310260", mapOf("zf_click" to " ")))
        assertEquals(TrafficFinalState.WHITE, classifyWithSim("310260", mapOf("utm_source" to "zf")))
        // The referral the attribution brings counts like a host signal.
        monitor.store.referral = ReferralSnapshot.parse("utm_source=partner&zf_click=c-2")
        assertEquals(TrafficFinalState.BLACK, monitor.classify(monitor.store.signals))

        // The install's first final state is persisted and kept.
        monitor.store.persistSnapshot(TrafficSnapshot(TrafficFinalState.WHITE, emptyMap()))
        // This second persist does not replace the first state.
        monitor.store.persistSnapshot(TrafficSnapshot(TrafficFinalState.BLACK, emptyMap()))
        assertEquals(TrafficFinalState.WHITE, monitor.hostSignals.persistedState)
        // fetch returns the persisted WHITE, not a fresh classification.
        assertEquals(TrafficFinalState.WHITE, runBlocking { monitor.fetch() })
    }
}
