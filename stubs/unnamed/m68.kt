/*
 * Stands in for the stdlib's R8-renamed string helpers that Regex calls (only U, its
 * requireNonNegativeLimit): a negative split limit is refused.
 */
package unnamed

object m68 {
    @JvmStatic
    fun U(limit: Int) {
        require(limit >= 0) { "Limit must be non-negative, but was $limit" }
    }
}
