package unnamed

/**
 * Marker object that prints as its name in angle brackets.
 */
class Symbol(
    val symbol : String
) {
    /**
     * For example, Symbol("X") prints as <X>.
     */
    override fun toString() = "<$symbol>"
}
