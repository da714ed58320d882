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
}
