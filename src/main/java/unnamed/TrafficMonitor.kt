package unnamed

import android.content.Context

/**
 * Classifies this install's traffic and persists the first final state, which
 * GarneNoAppSignals reads. A SIM in a ZF market (the carrier's first MCC group or the backend's
 * extra codes) or a signal under a ZF referrer key makes it BLACK; anything else WHITE. The
 * SDK's bootstrap classifies once the carrier and the attribution are known (see [store]).
 */
class TrafficMonitor(
    context: Context,
    private val carrier: CarrierInfoProvider,
    private val config: TrafficConfig,
    signals: () -> Map<String, String>,
) {
    private val prefs = context.getSharedPreferences(TrafficFinalState.PREFS_NAME, Context.MODE_PRIVATE)

    val store = ReferralTrafficStore(context, ::classify, signals, AnalyticsTracker.instance)

    val hostSignals: TrafficHostSignals
        get() = TrafficHostSignals(TrafficFinalState.fromName(prefs.getString(TrafficFinalState.KEY_FINAL_STATE, null)))

    fun classify(signals: Map<String, String>): TrafficFinalState {
        val mcc = carrier.getCarrier()?.mcc
        val zfCarrier = carrier.isMccFirst() || (mcc != null && mcc in config.additionalZfMccCodes)
        val zfReferrer = signals.any { (key, value) -> key in config.zfReferrerKeys && value.isNotBlank() }
        return if (zfCarrier || zfReferrer) TrafficFinalState.BLACK else TrafficFinalState.WHITE
    }

    /** The persisted final state, or the bootstrap's first classification of this install. */
    suspend fun fetch(): TrafficFinalState {
        hostSignals.persistedState?.let { return it }
        store.awaitInitialSnapshot()
        return hostSignals.persistedState ?: store.currentSnapshot!!.state
    }
}
