/*
 * Groups three strings immutably, with data-class equality, hashing and copy.
 */
package unnamed

data class StringTriple(@JvmField val first: String, @JvmField val second: String, @JvmField val third: String)
