package unnamed

import org.json.JSONObject

/**
 * The ad network ids the backend assigned to this app: an app id and, per network, a unit id
 * per ad type ("appOpen", "interstitial", "rewarded").
 */
class AdsManager(private val config: JSONObject) {

    fun getAppId(): String? = config.optString("appId").takeIf { it.isNotBlank() }

    fun getAdUnitId(network: String, type: String): String =
        config.optJSONObject("units")?.optJSONObject(network)?.optString(type).orEmpty()

    /** Whether an ad of [format] is loaded and may be shown. */
    fun isAdAvailable(format: AdFormat): Boolean = AdTracker.instance.isLoaded(format)

    /** Whether the user has premium, which shows no ads. */
    fun isAdFree(): Boolean = com.zenbevex.superapp.pro.presentation.app.App.isPremium()

    companion object {
        private val EMPTY = AdsManager(JSONObject())

        /** The SDK's ads manager once it is set up (the duplicate contacts' progress reads it). */
        @JvmField
        val instance = zu7 { if (com.garneno.sdk.GarneNoSdk.isInitialized()) com.garneno.sdk.GarneNoSdk.ads else EMPTY }
    }
}
