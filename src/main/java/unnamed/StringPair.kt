/*
 * Holds an immutable pair of strings, a name and a value.
 */
package unnamed

internal class StringPair(
    val name: String,
    val value: String,
)
