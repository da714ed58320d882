/*
 * Holds small internal checks: null checks for map entries, a non-negative guard, beyond-bounds
 * layout for direction codes 1 to 6, and a buffer size chosen from the Cronet major version.
 */
package unnamed

import org.chromium.net.ApiVersion

/**
 * Checks that a Map entry is not null.
 *
 * @throws NullPointerException if the key or value is null
 */
internal fun checkEntryNotNull(key: Any?, value: Any?) {
    if (key == null) {
        throw NullPointerException("null key in entry: null=$value")
    } else if (value == null) {
        throw NullPointerException("null value in entry: $key=null")
    }
}

internal fun Int.requireNonNegative(paramName: String) {
    require(this >= 0) { "$paramName cannot be negative but was: $this" }
}

internal fun TreeNode.layoutBeyondBounds(direction: Int, block: dl3): Any? {
    val layoutManager = beyondBoundsLayout ?: return null
    return when (direction) {
        // Only direction codes 1 to 6 are supported.
        5, 6, 3, 4, 1, 2 ->
            layoutManager.layout()

        else -> error("Unsupported direction for beyond bounds layout")
    }
}

internal fun getRecommendedBufferSize(): Int {
    var buffer = 3
    // The major version is the text before the first dot, so a major below 59 keeps 3 and any
    // major of 59 or higher gives 49; text that is not a number throws NumberFormatException.
    if (Integer.parseInt(ApiVersion.getCronetVersion().split(".")[0]) >= 59) {
        buffer = 49
    }
    return buffer
}
