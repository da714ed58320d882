package unnamed

/**
 * The remote-config override of the ad mediation chain ("a|b" adapter names), read by
 * initializeMobileAdsSdkWhenReady. Only mediationChain is here, as only it is read in the build;
 * the code gives no Remote Config key for it, so MainActivity.remoteConfig stays null.
 */
class MediationWaterfallRemoteConfig {
    var mediationChain: String? = null
}
