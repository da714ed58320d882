package unnamed

/**
 * The startup monetization flow of this launch, set by GarneNoSdkBootstrap.selectStartupFlow from
 * prefs "startup_monetization_v1". splashSegment is "subscription_first" or "ads_first"; completed
 * turns true once the main screen has been reached.
 */
object GarneNoStartupFlow {
    @JvmField var splashSegment: String? = null
    @JvmField var completed: Boolean = false
    @JvmField var decision: StartupFlowDecision? = null
}
