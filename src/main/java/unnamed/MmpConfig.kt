/*
 * A serializable config for an attribution provider: an optional provider name, free-form settings
 * and three optional credentials. withDefaults() returns a copy with a provider name inferred when
 * missing and the credentials folded into settings.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.GarneNoMmpConfig")
data class MmpConfig(
    val provider: String? = null,
    val settings: Map<String, String> = emptyMap(),
    val kochavaAppGuid: String? = null,
    val singularSdkKey: String? = null,
    val singularSdkSecret: String? = null,
) {
    fun withDefaults(): MmpConfig {
        val secret = singularSdkSecret
        val key = singularSdkKey
        val guid = kochavaAppGuid
        // An explicit provider always wins. Otherwise an app GUID selects the first name, even
        // when a key or secret is also set, then a key or secret selects the second, else null.
        val inferredProvider =
            provider
                ?: when {
                    guid != null -> "kochava"
                    key != null || secret != null -> "singular"
                    else -> null
                }
        // putIfAbsent lets existing settings win: with settings sdkKey "x" and singularSdkKey "y",
        // the result keeps "x".
        val mergedSettings = buildMap {
            putAll(settings)
            if (guid != null) putIfAbsent("appGuid", guid)
            if (key != null) putIfAbsent("sdkKey", key)
            if (secret != null) putIfAbsent("sdkSecret", secret)
        }
        // The three credential fields stay as they were in the copy.
        return copy(
            provider = inferredProvider,
            settings = mergedSettings,
        )
    }

    override fun toString(): String =
        "GarneNoMmpConfig(provider=$provider, settings=$settings, kochavaAppGuid=$kochavaAppGuid, singularSdkKey=$singularSdkKey, singularSdkSecret=$singularSdkSecret)"
}
