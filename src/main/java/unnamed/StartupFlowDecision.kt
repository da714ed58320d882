package unnamed

/**
 * The startup monetization flow chosen for this install. A segment stored on an earlier launch
 * wins; otherwise tier-1 markets start with the subscription offer and the rest with ads.
 */
data class StartupFlowDecision(
    val persistedSegment: String?,
    val isTier1: Boolean,
    val completed: Boolean,
) {
    val segment: String = persistedSegment ?: if (isTier1) SUBSCRIPTION_FIRST else ADS_FIRST
    var adsFirst = false
    var mainScreenShown = false
    var inProgress = false

    companion object {
        const val SUBSCRIPTION_FIRST = "subscription_first"
        const val ADS_FIRST = "ads_first"
    }
}
