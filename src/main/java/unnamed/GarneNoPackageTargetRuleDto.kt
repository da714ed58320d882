/*
 * Serializable rule with a fixed serial name; absent lists decode as empty, not null.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.internal.ads.provider.GarneNoPackageTargetRuleDto")
data class GarneNoPackageTargetRuleDto(
    val installedAppsInclude: List<String> = emptyList(),
    val installedAppsExclude: List<String> = emptyList()
)
