/*
 * Serializable config with an optional app key and a string-to-string units map, both defaulted so
 * fields absent from the payload still decode.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.GarneNoLevelPlayTokenConfig")
data class LevelPlayTokenConfig(
    val appKey: String? = null,
    val units: Map<String, String> = emptyMap()
) {
    /**
     * The printed prefix differs from the Kotlin class name.
     */
    override fun toString(): String = "GarneNoLevelPlayTokenConfig(appKey=$appKey, units=$units)"
}
