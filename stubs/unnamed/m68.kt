/*
 * Stands in for the stdlib's R8-renamed string helpers that Regex calls (U, its
 * requireNonNegativeLimit): a negative split limit is refused; and K, isBlank, for HttpResponseMapper.
 */
package unnamed

object m68 {
    @JvmStatic
    fun U(limit: Int) {
        require(limit >= 0) { "Limit must be non-negative, but was $limit" }
    }

    @JvmStatic
    fun K(text: CharSequence): Boolean = text.isBlank()
}
