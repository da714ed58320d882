/*
 * Stands in for the renamed helper that ViewGroupIterator calls when a child index has no view: it
 * throws NoSuchElementException.
 */
package unnamed

object MissingElementFailure {
    fun fail(): Nothing = throw NoSuchElementException()
}
