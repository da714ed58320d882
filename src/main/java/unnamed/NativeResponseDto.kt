/*
 * Serializable response holding a request id and its creatives; creatives defaults to an empty
 * list when it is absent from the input.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.garneno.sdk.internal.ads.provider.GarneNoNativeResponseDto")
data class NativeResponseDto(
    val requestId: String,
    val creatives: List<Creative> = emptyList(),
) {
    override fun toString(): String =
        "GarneNoNativeResponseDto(requestId=$requestId, creatives=$creatives)"
}
