/*
 * Groups three strings immutably, with data-class equality, hashing and copy.
 */
package unnamed

data class StringTriple(val first: String, val second: String, val third: String)
