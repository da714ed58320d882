/*
 * Holds one mutable count, starting at zero, with data-class equality.
 */
package unnamed

data class DeltaCounter(
    var count: Int = 0,
)
