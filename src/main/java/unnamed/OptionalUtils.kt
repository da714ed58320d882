package unnamed

import java.util.Optional

/**
 * Utilities for [Optional] values.
 */
object OptionalUtils {
    /**
     * Returns the contained value if present, otherwise [defaultValue].
     */
    @JvmStatic
    fun <T> Optional<out T>.getOrDefault(defaultValue: T): T =
        if (isPresent) get() else defaultValue

    /**
     * Returns the contained value if present, otherwise `null`.
     */
    @JvmStatic
    fun <T : Any> Optional<T>.getOrNull(): T? =
        orElse(null)
}
