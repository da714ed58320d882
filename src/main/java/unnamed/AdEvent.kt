package unnamed

enum class AdEventType { INTERSTITIAL, APP_OPEN, NATIVE, REWARDED }

/** A paid ad impression, as the SDK reports it to its backend. */
data class AdEvent(
    val valueMicros: Long,
    val currency: String,
    val type: AdEventType,
    val adUnit: String,
    val provider: String,
    val precision: String,
)
