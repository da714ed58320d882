package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow

/**
 * The remote-config override of the ad mediation chain ("a|b" adapter names), read by
 * initializeMobileAdsSdkWhenReady: one fullscreen chain per region (ru, us, ww) and the native-ads
 * switch. The values last activated are cached; mediationChain is the cached ru chain (the
 * override applies to carrier traffic only, see AdTracker.updateChainFromConfig), null when unset.
 */
class MediationWaterfallRemoteConfig(val remoteConfig: FirebaseRemoteConfig) {
    val ruKey = "mediation_chain_ru"
    val usKey = "mediation_chain_us"
    val wwKey = "mediation_chain_ww"
    val nativeAdsKey = "mediation_native_ads"

    private var ruChain = ""

    init {
        updateCache()
    }

    val mediationChain: String?
        get() = ruChain.ifBlank { null }

    /** True while a real-time update is collected: emits when the fullscreen chain changed. */
    val realtimeUpdates: Flow<Boolean>? = MediationConfigUpdates(this).configUpdates()

    fun isRuChainChanged(): Boolean = remoteConfig.getString(ruKey) != ruChain

    fun updateCache() {
        ruChain = remoteConfig.getString(ruKey)
    }
}
