/*
 * An immutable pairing of a value with its integer index; being a data class, it gets equality,
 * hashing and destructuring.
 */
package unnamed

public data class IndexedValue<out T>(
    public val index: Int,
    public val value: T
)
