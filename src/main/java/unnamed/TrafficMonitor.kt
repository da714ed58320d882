package unnamed

import android.content.Context

/**
 * Classifies this install's traffic once and persists the final state, which
 * GarneNoAppSignals reads. A SIM in a ZF market (the carrier's first MCC group or the backend's
 * extra codes) or a host signal under a ZF referrer key makes it BLACK; anything else WHITE.
 */
class TrafficMonitor(
    context: Context,
    private val carrier: CarrierInfoProvider,
    private val config: TrafficConfig,
    private val signals: () -> Map<String, String>,
) {
    private val prefs = context.getSharedPreferences(TrafficFinalState.PREFS_NAME, Context.MODE_PRIVATE)

    val hostSignals: TrafficHostSignals
        get() = TrafficHostSignals(TrafficFinalState.fromName(prefs.getString(TrafficFinalState.KEY_FINAL_STATE, null)))

    suspend fun fetch(): TrafficFinalState {
        hostSignals.persistedState?.let { return it }
        carrier.refreshCarrier()
        val mcc = carrier.getCarrier()?.mcc
        val zfCarrier = carrier.isMccFirst() || (mcc != null && mcc in config.additionalZfMccCodes)
        val zfReferrer = signals().any { (key, value) -> key in config.zfReferrerKeys && value.isNotBlank() }
        val state = if (zfCarrier || zfReferrer) TrafficFinalState.BLACK else TrafficFinalState.WHITE
        prefs.edit().putString(TrafficFinalState.KEY_FINAL_STATE, state.name).apply()
        return state
    }
}
