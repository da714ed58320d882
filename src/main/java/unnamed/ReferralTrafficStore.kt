package unnamed

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The traffic classification of this launch: the SDK's bootstrap builds the initial snapshot once
 * the carrier and the attribution are known, later refreshes update the current one. The first
 * install's final state is persisted for GarneNoAppSignals.
 */
class ReferralTrafficStore(
    context: Context,
    private val classify: (Map<String, String>) -> TrafficFinalState,
    private val hostSignals: () -> Map<String, String>,
    private val analytics: AnalyticsTracker,
) {
    private val prefs = context.getSharedPreferences(TrafficFinalState.PREFS_NAME, Context.MODE_PRIVATE)
    private val initial = CompletableDeferred<TrafficSnapshot>()
    private val carrierBootstrap = CompletableDeferred<Unit>()

    val lock = Any()
    var initialSnapshot: TrafficSnapshot? = null
    var currentSnapshot: TrafficSnapshot? = null
    val flowEnabled = true
    val snapshotFlow = SnapshotFlow()

    /** The attributed referral, once the attribution bootstrap has one. */
    @Volatile
    var referral: ReferralSnapshot? = null

    /** The host's signals with the referral's params. */
    val signals: Map<String, String> get() = hostSignals() + referral?.params.orEmpty()

    fun buildSnapshot(signals: Map<String, String>) = TrafficSnapshot(classify(signals), signals)

    fun recordSnapshot(snapshot: TrafficSnapshot) {
        analytics.logEvent("garneno_traffic_snapshot", mapOf("state" to snapshot.state.name, "referral" to (referral != null)))
    }

    fun dispatchSnapshot(snapshot: TrafficSnapshot) {
        initial.complete(snapshot)
    }

    /** The final state is written once per install. */
    fun persistSnapshot(snapshot: TrafficSnapshot) {
        if (!prefs.contains(TrafficFinalState.KEY_FINAL_STATE)) {
            prefs.edit().putString(TrafficFinalState.KEY_FINAL_STATE, snapshot.state.name).apply()
        }
    }

    fun completeCarrierBootstrap() {
        carrierBootstrap.complete(Unit)
    }

    suspend fun awaitInitialSnapshot(): TrafficSnapshot = initial.await()

    suspend fun awaitCarrierBootstrap() = carrierBootstrap.await()

    /** The media source the MMP attribution names, set under [lock]. */
    @Volatile
    var mediaSource: String? = null

    /** Reclassifies with the latest signals, and [referral] when one is given. */
    fun notifyChanged(referral: ReferralSnapshot?) {
        com.garneno.sdk.GarneNoSdk.`runBootstrap$refreshTrafficFromSignals`(this, referral)
    }
}

/** One classification: the state and the signals it was made from. */
data class TrafficSnapshot(val state: TrafficFinalState, val signals: Map<String, String>)

/** The current snapshot for observers; null until the first one. */
class SnapshotFlow {
    val flow = MutableStateFlow<TrafficSnapshot?>(null)

    fun setValue(snapshot: TrafficSnapshot) {
        flow.value = snapshot
    }
}
