/*
 * Inline int wrapper whose toString names 0 NonZero and 1 EvenOdd.
 */
package unnamed

inline class ParityMode internal constructor(internal val mode: Int) {
    override fun toString(): String = when (mode) {
        0 -> "NonZero"
        1 -> "EvenOdd"
        else -> "Unknown"
    }
}
