/*
 * Holds a mutable start and end int, with a readable toString.
 */
package unnamed

class MutableRange {
    @JvmField
    var start: Int = 0

    @JvmField
    var end: Int = 0

    override fun toString(): String {
        return "MutableRange(start=$start, end=$end)"
    }
}
