/*
 * Serializable config with an app id defaulting to null and a string-to-string unit map defaulting
 * to empty; toString prints both.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.GarneNoYandexTokenConfig")
data class YandexTokenConfig(
    val appId: String? = null,
    val units: Map<String, String> = emptyMap()
) {
    override fun toString(): String {
        return "GarneNoYandexTokenConfig(appId=$appId, units=$units)"
    }
}
