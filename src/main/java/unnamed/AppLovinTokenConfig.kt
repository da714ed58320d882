/*
 * Serializable config pairing an optional SDK key with a string-to-string unit map; both have
 * defaults, so absent fields decode to empty values.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.GarneNoAppLovinTokenConfig")
data class AppLovinTokenConfig(
    val sdkKey: String? = null,
    val units: Map<String, String> = emptyMap()
) {
    override fun toString(): String {
        return "GarneNoAppLovinTokenConfig(sdkKey=$sdkKey, units=$units)"
    }
}
