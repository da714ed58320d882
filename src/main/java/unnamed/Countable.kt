/*
 * Declares a single operation that reports a count as an Int.
 */
package unnamed

interface Countable {
    fun count(): Int
}
