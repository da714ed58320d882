/*
 * Describes the conditions a piece of background work waits for: a network type and an optional
 * network request, charging, idle, battery and storage states, and content URI triggers with their
 * delays. equals and hashCode cover every setting, the request being compared as a NetworkRequest.
 * Two instances built separately with the same settings therefore compare equal. DEFAULT holds the
 * case with no constraints.
 */
package unnamed

import android.net.NetworkRequest
import android.net.Uri
import androidx.work.NetworkType

class Constraints(
    val networkRequestHolder: NetworkRequestHolder,
    val requiredNetworkType: NetworkType,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<ContentUriTrigger>
) {

    /**
     * Copies the field references, so the copy shares the holder and the trigger set with other.
     */
    constructor(other: Constraints) : this(
        other.networkRequestHolder,
        other.requiredNetworkType,
        other.requiresCharging,
        other.requiresDeviceIdle,
        other.requiresBatteryNotLow,
        other.requiresStorageNotLow,
        other.contentTriggerUpdateDelayMillis,
        other.contentTriggerMaxDelayMillis,
        other.contentUriTriggers
    )

    /**
     * Null when the holder carries no request, as it does after the no-argument constructor.
     */
    val requiredNetworkRequest: NetworkRequest?
        get() = networkRequestHolder.networkRequest as NetworkRequest?

    constructor() : this(
        NetworkRequestHolder(null),
        NetworkType.NOT_REQUIRED,
        false,
        false,
        false,
        false,
        -1,
        -1,
        emptySet()
    )

    /**
     * Requires an exact class match, so a subclass instance never equals a Constraints. The
     * request is unwrapped from each holder and compared with NetworkRequest.equals, not by holder
     * identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that: Constraints = other as Constraints

        if (requiresCharging != that.requiresCharging) return false
        if (requiresDeviceIdle != that.requiresDeviceIdle) return false
        if (requiresBatteryNotLow != that.requiresBatteryNotLow) return false
        if (requiresStorageNotLow != that.requiresStorageNotLow) return false
        if (contentTriggerUpdateDelayMillis != that.contentTriggerUpdateDelayMillis) return false
        if (contentTriggerMaxDelayMillis != that.contentTriggerMaxDelayMillis) return false
        if (requiredNetworkRequest != that.requiredNetworkRequest) return false
        if (requiredNetworkType != that.requiredNetworkType) return false
        return contentUriTriggers == that.contentUriTriggers
    }

    override fun hashCode(): Int {
        var result = requiredNetworkType.hashCode()
        result = 31 * result + (if (requiresCharging) 1 else 0)
        result = 31 * result + (if (requiresDeviceIdle) 1 else 0)
        result = 31 * result + (if (requiresBatteryNotLow) 1 else 0)
        result = 31 * result + (if (requiresStorageNotLow) 1 else 0)
        // Folds each Long into an Int as v xor (v ushr 32). The default delay of -1 has all 64
        // bits set, so it folds to 0.
        result = 31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        val requiredNetworkRequest = requiredNetworkRequest
        // A missing request adds 0, which agrees with equals treating two null requests as equal.
        result = 31 * result + (requiredNetworkRequest?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("Constraints")
            append("{requiredNetworkType=")
            append(requiredNetworkType)
            append(", requiresCharging=")
            append(requiresCharging)
            append(", requiresDeviceIdle=")
            append(requiresDeviceIdle)
            append(", requiresBatteryNotLow=")
            append(requiresBatteryNotLow)
            append(", requiresStorageNotLow=")
            append(requiresStorageNotLow)
            append(", contentTriggerUpdateDelayMillis=")
            append(contentTriggerUpdateDelayMillis)
            append(", contentTriggerMaxDelayMillis=")
            append(contentTriggerMaxDelayMillis)
            append(", contentUriTriggers=")
            append(contentUriTriggers)
            append(", }")
        }
    }

    /** API to declare content [Uri]'s to observe.  */
    class ContentUriTrigger(val uri: Uri, val isTriggerForDescendants: Boolean) {

        /**
         * Two triggers are equal when both the URI and the descendants flag match, so a set keeps
         * one entry per such pair.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val trigger = other as ContentUriTrigger
            return uri == trigger.uri && isTriggerForDescendants == trigger.isTriggerForDescendants
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + isTriggerForDescendants.hashCode()
            return result
        }
    }

    companion object {
        /**
         * Holds a NOT_REQUIRED network, no device conditions, -1 for both delays, no triggers and
         * no request.
         */
        @JvmField
        val DEFAULT = Constraints()
    }
}
