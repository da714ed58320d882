/*
 * Holds either a mutable string value or a fixed int value.
 */
package unnamed

sealed class ResourceValue {
    data class StringResource(var value: String) : ResourceValue()
    data class IntResource(val value: Int) : ResourceValue()
}
